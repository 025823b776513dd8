/*
 * build copies the current field values into a new SubtitleCue, so later changes to the builder
 * leave built cues alone; the Bitmap is shared by reference.
 */
package cues;

import android.graphics.Bitmap;

/** Collects a cue's values; positions and sizes are fractions of the plane. */
public final class CueBuilder {
  public Bitmap bitmap;
  public float position;
  public int positionAnchor;
  public float line;
  public int lineType;
  public int lineAnchor;
  public float size;
  public float bitmapHeight;

  public SubtitleCue build() {
    return new SubtitleCue(this.bitmap, this.position, this.positionAnchor, this.line, this.lineType, this.lineAnchor, this.size, this.bitmapHeight);
  }
}
