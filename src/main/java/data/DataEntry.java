package data;

/** One entry of user data. */
public final class DataEntry {}
