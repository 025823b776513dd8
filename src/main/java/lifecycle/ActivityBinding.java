package lifecycle;

/** The binding between a plugin and its activity. */
public final class ActivityBinding {}
