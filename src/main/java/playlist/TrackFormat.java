package playlist;

import player.MediaFormat;

/** The format of a playlist track. */
public final class TrackFormat extends MediaFormat {}
