/*
 * Receives load, seek and cancellation callbacks for a source's media periods, keyed by window
 * index and period id. Every method has an empty default body, so a listener overrides only the
 * callbacks it needs and the rest do nothing.
 */
package mediasource;

import java.io.IOException;

/** Hears a media source's load events for its periods. */
public interface SourceEventListener {
  default void onLoadEvent(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {}

  default void onMediaPeriodLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {}

  default void onMediaPeriodLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {}

  /**
   * Besides the load details, this callback gets the IOException behind the failure and whether
   * the load was canceled.
   */
  default void onMediaPeriodLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException cause, boolean wasCanceled) {}

  default void onMediaPeriodLoaded(int windowIndex, MediaPeriodId mediaPeriodId, LoadData mediaLoadData) {}

  default void onMediaPeriodCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadData mediaLoadData) {}

  default void onSeekStarted() {}

  default void onSeekFinished() {}
}
