/*
 * Holds base load and DRM dispatchers with empty listener lists, window 0 and no period; the
 * dispatchers it makes for a period share those same lists, so listeners added to a base
 * dispatcher hear events from all of them.
 */
package legacysource;

import drmevents.DrmEventDispatcher;
import java.util.ArrayList;

/** A source that wraps one child; it maps the child's periods, the identity here. */
public class WrappingSource {
  public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher(new ArrayList<>(), 0, null, 0L);
  public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher(new ArrayList<>(), 0, null);

  public final LoadEventDispatcher newEventDispatcher(PeriodId mediaPeriodId) {
    // Window index and time offset are always 0 here.
    return new LoadEventDispatcher(this.eventDispatcher.listeners, 0, mediaPeriodId, 0L);
  }

  public final DrmEventDispatcher newDrmEventDispatcher(PeriodId mediaPeriodId) {
    return new DrmEventDispatcher(this.drmEventDispatcher.listeners, 0, mediaPeriodId);
  }

  /** Returns null for a period the wrapper has no counterpart for, which drops its events. */
  public PeriodId getMediaPeriodIdForChild(Object childId, PeriodId mediaPeriodId) {
    return mediaPeriodId;
  }
}
