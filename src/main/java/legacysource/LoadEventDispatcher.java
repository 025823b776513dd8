/*
 * Sends each load event to every listener in list order, tagged with the window index and period
 * id fixed at construction; each method maps to one listener callback and passes its other
 * arguments unchanged, and a listener that throws stops delivery to the rest.
 */
package legacysource;

import java.io.IOException;
import java.util.List;
import mediasource.LoadData;

/** Tells every load listener an event of one window and period. */
public final class LoadEventDispatcher {
  /**
   * Held by reference: WrappingSource passes its base dispatcher's list, so listeners added later
   * reach every dispatcher sharing it.
   */
  public final List<LoadEventListener> listeners;
  /**
   * WrappingSource always passes 0 here and for mediaTimeOffsetMs.
   */
  public final int windowIndex;
  /**
   * May be null, as in WrappingSource's base dispatcher.
   */
  public final PeriodId mediaPeriodId;
  public final long mediaTimeOffsetMs;

  public LoadEventDispatcher(List<LoadEventListener> listeners, int windowIndex, PeriodId mediaPeriodId, long mediaTimeOffsetMs) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
    this.mediaTimeOffsetMs = mediaTimeOffsetMs;
  }

  public void loadStarted(LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
    for (LoadEventListener listener : this.listeners) listener.onLoadStarted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
  }

  public void loadCompleted(LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
    for (LoadEventListener listener : this.listeners) listener.onLoadCompleted(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
  }

  public void loadCanceled(LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
    for (LoadEventListener listener : this.listeners) listener.onLoadCanceled(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData);
  }

  /**
   * The error and wasCanceled reach onLoadErrorWithFlag unchanged.
   */
  public void loadError(LoadEventInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
    for (LoadEventListener listener : this.listeners) listener.onLoadErrorWithFlag(this.windowIndex, this.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
  }

  public void upstreamDiscarded(LoadData mediaLoadData) {
    for (LoadEventListener listener : this.listeners) listener.onUpstreamDiscarded(this.windowIndex, this.mediaPeriodId, mediaLoadData);
  }

  public void downstreamFormatChanged(LoadData mediaLoadData) {
    for (LoadEventListener listener : this.listeners) listener.onDownstreamFormatChanged(this.windowIndex, this.mediaPeriodId, mediaLoadData);
  }
}
