/*
 * Every callback has an empty default, so a listener overrides only the load events it needs; each
 * gets the dispatcher's window index and period id, which may be null.
 */
package legacysource;

import java.io.IOException;
import mediasource.LoadData;

/** Hears a source's load events for its periods. */
public interface LoadEventListener {
  default void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {}

  default void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {}

  default void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {}

  /**
   * Receives error and wasCanceled exactly as LoadEventDispatcher.loadError was given them.
   */
  default void onLoadErrorWithFlag(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {}

  default void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {}

  default void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {}
}
