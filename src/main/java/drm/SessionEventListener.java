/*
 * Every callback has an empty default, so a listener overrides only the events it needs; each
 * receives the dispatcher's window index and period id, which may be null.
 */
package drm;

import mediasource.MediaPeriodId;

/** Hears a media source's DRM session and period events. */
public interface SessionEventListener {
  default void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId) {}

  default void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId) {}

  default void onMediaPeriodDrmReleased(int windowIndex, MediaPeriodId mediaPeriodId) {}

  default void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId) {}

  default void onMediaPeriodBytesTransferred(int windowIndex, MediaPeriodId mediaPeriodId, int bytesLoaded) {}

  default void onMediaPeriodError(int windowIndex, MediaPeriodId mediaPeriodId, Exception cause) {}
}
