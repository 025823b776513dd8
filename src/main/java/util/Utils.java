/*
 * Clamping and null-aware equality helpers.
 */
package util;

/** Small shared helpers of the media code. */
public final class Utils {
  private Utils() {}

  public static int constrainValue(int value, int min, int max) {
    // Clamps into [min, max]: with a range of 0 to 3, the value 5 gives 3 and -2 gives 0.
    return Math.max(min, Math.min(value, max));
  }

  public static boolean areEqual(Object first, Object second) {
    // Two nulls count as equal; otherwise the first object's equals decides.
    return first == null ? second == null : first.equals(second);
  }
}
