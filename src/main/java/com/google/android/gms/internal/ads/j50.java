package com.google.android.gms.internal.ads;

/** Argument checks. */
public final class j50 {
  private j50() {}

  public static void g(String message, boolean condition) {
    if (!condition) throw new IllegalArgumentException(message);
  }
}
