package player;

/** The format of a track's media. */
public class MediaFormat {}
