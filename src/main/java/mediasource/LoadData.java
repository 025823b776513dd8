/*
 * Immutable record of one load: its data and track type, the selected format with the reason and
 * data of that selection, and the media time span from start to end in milliseconds; nothing
 * checks that the end follows the start.
 */
package mediasource;

import player.MediaFormat;

/** What a load carried and the media time it covers. */
public final class LoadData {
  public final int dataType;
  public final int trackType;
  public final MediaFormat trackFormat;
  public final int trackSelectionReason;
  public final Object trackSelectionData;
  public final long mediaStartTimeMs;
  public final long mediaEndTimeMs;

  public LoadData(int dataType, int trackType, MediaFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
    this.dataType = dataType;
    this.trackType = trackType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackSelectionData = trackSelectionData;
    this.mediaStartTimeMs = mediaStartTimeMs;
    this.mediaEndTimeMs = mediaEndTimeMs;
  }
}
