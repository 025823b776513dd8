/*
 * Holds base load and DRM dispatchers with empty listener lists, window 0 and no period;
 * dispatchers made for a period share those lists, so a listener added once hears the events of
 * every dispatcher made from them.
 */
package mediasource;

import drm.SessionEventDispatcher;
import java.util.ArrayList;

/**
 * A source made of child sources. Children report to it, and it maps their windows, periods and
 * times to its own; the mapping here is the identity, for a subclass to override.
 */
public class CompositeSource {
  public final SourceEventDispatcher eventDispatcher = new SourceEventDispatcher(new ArrayList<>(), 0, null);
  public final SessionEventDispatcher drmEventDispatcher = new SessionEventDispatcher(new ArrayList<>(), 0, null);

  public final SourceEventDispatcher newEventDispatcher(MediaPeriodId mediaPeriodId) {
    return new SourceEventDispatcher(this.eventDispatcher.listeners, 0, mediaPeriodId);
  }

  public final SessionEventDispatcher newDrmEventDispatcher(MediaPeriodId mediaPeriodId) {
    return new SessionEventDispatcher(this.drmEventDispatcher.listeners, 0, mediaPeriodId);
  }

  /** Returns null for a period the parent has no counterpart for, which drops its events. */
  public MediaPeriodId getMediaPeriodIdForChild(Object childId, MediaPeriodId mediaPeriodId) {
    return mediaPeriodId;
  }

  /**
   * The base keeps the child's window index: 3 stays 3.
   */
  public int getWindowIndexForChild(int windowIndex, Object childId) {
    return windowIndex;
  }

  /**
   * The base passes media time through: 1500 ms stays 1500 ms.
   */
  public long getMediaTimeForChild(Object childId, long mediaTimeMs) {
    return mediaTimeMs;
  }
}
