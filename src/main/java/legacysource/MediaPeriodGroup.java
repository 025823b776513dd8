/*
 * Stores the track group count, fixed at construction; nothing here checks that it is
 * non-negative.
 */
package legacysource;

/** A media period made of track groups. */
public final class MediaPeriodGroup {
  public final int trackGroupCount;

  public MediaPeriodGroup(int trackGroupCount) {
    this.trackGroupCount = trackGroupCount;
  }
}
