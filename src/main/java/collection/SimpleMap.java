package collection;

import java.util.HashMap;

/** A plain map. */
public final class SimpleMap<K, V> extends HashMap<K, V> {}
