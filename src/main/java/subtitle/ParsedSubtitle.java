/*
 * Keeps the list reference it is given, in the order the parser produced it.
 */
package subtitle;

import java.util.List;

/** Every TimedCues that one parse gave. */
public final class ParsedSubtitle {
  public final List<TimedCues> timedCues;

  public ParsedSubtitle(List<TimedCues> timedCues) {
    this.timedCues = timedCues;
  }
}
