package mediasource;

/** Names a media period; the events only pass it on. */
public final class MediaPeriodId {}
