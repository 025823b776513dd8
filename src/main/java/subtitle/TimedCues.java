/*
 * Bundles one cue list with its start time and duration. All three fields are final and are set
 * only by the constructor.
 */
package subtitle;

import cues.SubtitleCue;
import java.util.List;

/** The cues that show together, with their start and duration. */
public final class TimedCues {
  public final List<SubtitleCue> cues;
  public final long startTimeUs;
  public final long durationUs;

  public TimedCues(List<SubtitleCue> cues, long startTimeUs, long durationUs) {
    this.cues = cues;
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
  }
}
