package pool;

/** An object that lives in a pool. */
public final class PooledItem {}
