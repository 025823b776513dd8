/*
 * Accumulates one PGS display set's palette, bitmap bytes and geometry as its segments arrive;
 * reset clears it for the next set.
 */
package pgs;

import util.ByteScanner;

/** The state of one PGS display set, filled segment by segment until its end segment. */
public final class PgsCueBuilder {
  /**
   * Palette of 256 slots. reset clears only colorsSet and leaves old entries in the array.
   */
  public final int[] colors = new int[256];
  public boolean colorsSet;
  public final ByteScanner bitmapData = new ByteScanner();
  public int bitmapWidth;
  public int bitmapHeight;
  public int planeWidth;
  public int planeHeight;
  public int bitmapX;
  public int bitmapY;

  public PgsCueBuilder(int variant) {}

  public void reset() {
    this.planeWidth = 0;
    this.planeHeight = 0;
    this.bitmapX = 0;
    this.bitmapY = 0;
    this.bitmapWidth = 0;
    this.bitmapHeight = 0;
    // A limit of 0 keeps the existing array, so its capacity is reused.
    this.bitmapData.resetWithLimit(0);
    this.colorsSet = false;
  }
}
