/*
 * Forwards to Utils.areEqual unchanged; the private constructor prevents instances.
 */
package legacyutil;

import util.Utils;

/** The older code's helpers, handed on to {@link Utils}. */
public final class LegacyUtils {
  private LegacyUtils() {}

  public static boolean areEqual(Object first, Object second) {
    return Utils.areEqual(first, second);
  }
}
