/*
 * Sends each event to every listener in list order, tagged with the window index and period id
 * fixed at construction; other arguments pass unchanged, and a listener that throws stops delivery
 * to the rest.
 */
package mediasource;

import java.io.IOException;
import java.util.List;

/** Tells every listener of a source an event of one window and period. */
public final class SourceEventDispatcher {
  /**
   * Held by reference: CompositeSource passes its base dispatcher's list, so listeners added later
   * reach every dispatcher sharing it.
   */
  public final List<SourceEventListener> listeners;
  /**
   * CompositeSource always passes 0.
   */
  public final int windowIndex;
  /**
   * May be null, as in CompositeSource's base dispatcher.
   */
  public final MediaPeriodId mediaPeriodId;

  public SourceEventDispatcher(List<SourceEventListener> listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
  }

  /**
   * loadEvent and loadStarted reach different callbacks, onLoadEvent and onMediaPeriodLoadStarted,
   * so a listener sees only the one its caller picks.
   */
  public void loadEvent(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    for (SourceEventListener listener : this.listeners) listener.onLoadEvent(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
  }

  public void loadStarted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    for (SourceEventListener listener : this.listeners) listener.onMediaPeriodLoadStarted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
  }

  public void loadCompleted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    for (SourceEventListener listener : this.listeners) listener.onMediaPeriodLoadCompleted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
  }

  public void loadError(LoadInfo loadEventInfo, LoadData mediaLoadData, IOException cause, boolean wasCanceled) {
    for (SourceEventListener listener : this.listeners) listener.onMediaPeriodLoadError(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData, cause, wasCanceled);
  }

  public void mediaPeriodLoaded(LoadData mediaLoadData) {
    for (SourceEventListener listener : this.listeners) listener.onMediaPeriodLoaded(this.windowIndex, this.mediaPeriodId, mediaLoadData);
  }

  public void mediaPeriodCanceled(LoadData mediaLoadData) {
    for (SourceEventListener listener : this.listeners) listener.onMediaPeriodCanceled(this.windowIndex, this.mediaPeriodId, mediaLoadData);
  }
}
