/*
 * Holds a tag for log output; the parent argument is not kept.
 */
package scheduling;

/** A logger under a tag. */
public final class Logger {
  public final String tag;

  public Logger(String tag, Object parent) {
    this.tag = tag;
  }
}
