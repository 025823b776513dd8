/*
 * Callback through which a parser delivers each TimedCues group it produces.
 */
package util;

import subtitle.TimedCues;

/** Receives the cues that a subtitle parser hands out. */
public interface CueConsumer {
  void accept(TimedCues cues);
}
