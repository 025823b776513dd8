package collection;

import android.util.LongSparseArray;

/** A map keyed by long. */
public final class LongMap<V> extends LongSparseArray<V> {}
