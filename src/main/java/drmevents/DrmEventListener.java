/*
 * All callbacks default to doing nothing, so an implementation overrides only the events it needs;
 * the period id it receives may be null.
 */
package drmevents;

import legacysource.PeriodId;

/** Hears a source's DRM, window and transfer events. */
public interface DrmEventListener {
  default void onDrmSessionReleased(int windowIndex, PeriodId mediaPeriodId) {}

  default void onWindowLoaded(int windowIndex, PeriodId mediaPeriodId) {}

  default void onWindowReleased(int windowIndex, PeriodId mediaPeriodId) {}

  default void onWindowCanceled(int windowIndex, PeriodId mediaPeriodId) {}

  default void onLoadBytesTransferred(int windowIndex, PeriodId mediaPeriodId, int bytesLoaded) {}

  default void onLoadError(int windowIndex, PeriodId mediaPeriodId, Exception cause) {}
}
