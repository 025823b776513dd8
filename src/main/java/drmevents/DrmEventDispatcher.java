/*
 * Sends each event to every listener in list order, tagged with the window index and period id set
 * at construction; an exception from one listener stops delivery to the rest.
 */
package drmevents;

import java.util.List;
import legacysource.PeriodId;

/** Tells every DRM listener an event of one window and period. */
public final class DrmEventDispatcher {
  /**
   * Held by reference: WrappingSource passes its base dispatcher's list, so listeners added later
   * reach every dispatcher made from it.
   */
  public final List<DrmEventListener> listeners;
  /**
   * WrappingSource always passes 0.
   */
  public final int windowIndex;
  /**
   * May be null, as in WrappingSource's base dispatcher; listeners receive it unchanged.
   */
  public final PeriodId mediaPeriodId;

  public DrmEventDispatcher(List<DrmEventListener> listeners, int windowIndex, PeriodId mediaPeriodId) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
  }

  public void drmSessionReleased() {
    for (DrmEventListener listener : this.listeners) listener.onDrmSessionReleased(this.windowIndex, this.mediaPeriodId);
  }

  public void windowLoaded() {
    for (DrmEventListener listener : this.listeners) listener.onWindowLoaded(this.windowIndex, this.mediaPeriodId);
  }

  public void windowReleased() {
    for (DrmEventListener listener : this.listeners) listener.onWindowReleased(this.windowIndex, this.mediaPeriodId);
  }

  public void windowCanceled() {
    for (DrmEventListener listener : this.listeners) listener.onWindowCanceled(this.windowIndex, this.mediaPeriodId);
  }

  public void bytesTransferred(int bytesLoaded) {
    for (DrmEventListener listener : this.listeners) listener.onLoadBytesTransferred(this.windowIndex, this.mediaPeriodId, bytesLoaded);
  }

  public void error(Exception cause) {
    for (DrmEventListener listener : this.listeners) listener.onLoadError(this.windowIndex, this.mediaPeriodId, cause);
  }
}
