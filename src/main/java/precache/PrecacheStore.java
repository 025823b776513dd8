package precache;

/** Where precached media is stored. */
public final class PrecacheStore {}
