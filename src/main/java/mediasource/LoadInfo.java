package mediasource;

/** Describes one load; the events only pass it on. */
public final class LoadInfo {}
