/*
 * Sends each event to every listener in list order, tagged with the window index and period id
 * fixed at construction; a listener that throws stops delivery to those after it.
 */
package drm;

import java.util.List;
import mediasource.MediaPeriodId;

/** Tells every DRM listener of a source an event of one window and period. */
public final class SessionEventDispatcher {
  /**
   * Held by reference: CompositeSource passes its base dispatcher's list, so listeners added to it
   * later are seen by every dispatcher sharing it.
   */
  public final List<SessionEventListener> listeners;
  /**
   * CompositeSource always passes 0.
   */
  public final int windowIndex;
  /**
   * May be null, as in CompositeSource's base dispatcher, and is passed to listeners as is.
   */
  public final MediaPeriodId mediaPeriodId;

  public SessionEventDispatcher(List<SessionEventListener> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
  }

  public void drmSessionAcquired() {
    for (SessionEventListener listener : this.listeners) listener.onDrmSessionAcquired(this.windowIndex, this.mediaPeriodId);
  }

  public void drmKeysRestored() {
    for (SessionEventListener listener : this.listeners) listener.onDrmKeysRestored(this.windowIndex, this.mediaPeriodId);
  }

  public void drmReleased() {
    for (SessionEventListener listener : this.listeners) listener.onMediaPeriodDrmReleased(this.windowIndex, this.mediaPeriodId);
  }

  public void mediaPeriodReleased() {
    for (SessionEventListener listener : this.listeners) listener.onMediaPeriodReleased(this.windowIndex, this.mediaPeriodId);
  }

  public void bytesTransferred(int bytesLoaded) {
    for (SessionEventListener listener : this.listeners) listener.onMediaPeriodBytesTransferred(this.windowIndex, this.mediaPeriodId, bytesLoaded);
  }

  public void error(Exception cause) {
    for (SessionEventListener listener : this.listeners) listener.onMediaPeriodError(this.windowIndex, this.mediaPeriodId, cause);
  }
}
