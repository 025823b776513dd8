package com.google.android.gms.internal.cast;

/** Keys of a coroutine context; {@link #Q} is the key of the scope's Job. */
public final class a1_2 {
  public static final a1_2 Q = new a1_2();

  private a1_2() {}
}
