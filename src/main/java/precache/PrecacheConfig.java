package precache;

/** Precache settings. */
public final class PrecacheConfig {}
