/*
 * Throws IllegalArgumentException carrying message when condition is false; otherwise returns
 * without effect.
 */
package com.google.android.gms.internal.ads;

/** Argument checks. */
public final class Preconditions {
  private Preconditions() {}

  public static void checkArgument(String message, boolean condition) {
    if (!condition) throw new IllegalArgumentException(message);
  }
}
