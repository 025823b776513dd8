/*
 * Fixes a cue's bitmap and placement in final fields at construction; the Bitmap is held by
 * reference, so changes to it show in the cue.
 */
package cues;

import android.graphics.Bitmap;

/** One bitmap subtitle cue, placed by fractions of the plane. */
public final class SubtitleCue {
  public final Bitmap bitmap;
  public final float position;
  public final int positionAnchor;
  public final float line;
  public final int lineType;
  public final int lineAnchor;
  public final float size;
  public final float bitmapHeight;

  /**
   * Parameters are positional and several share a type, so swapping two floats still compiles but
   * misplaces the cue.
   */
  public SubtitleCue(Bitmap bitmap, float position, int positionAnchor, float line, int lineType, int lineAnchor, float size, float bitmapHeight) {
    this.bitmap = bitmap;
    this.position = position;
    this.positionAnchor = positionAnchor;
    this.line = line;
    this.lineType = lineType;
    this.lineAnchor = lineAnchor;
    this.size = size;
    this.bitmapHeight = bitmapHeight;
  }
}
