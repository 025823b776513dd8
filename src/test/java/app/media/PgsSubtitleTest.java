/*
 * Feeds hand-built PGS segments through EventHandler's decoder and checks the single bitmap cue it
 * yields: its size, pixel colour and placement relative to the plane. The same bytes are decoded
 * raw, deflated, and through the ParsedSubtitle path. A missing palette or a truncated segment
 * must give an empty cue list.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cues.SubtitleCue;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitle.ParseOptions;
import subtitle.ParsedSubtitle;
import subtitle.TimedCues;

@RunWith(RobolectricTestRunner.class)
public class PgsSubtitleTest {
  // 1920x1080 plane, object at (480, 540).
  private static final int[] PRESENTATION = {0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x01, 0xE0, 0x02, 0x1C};
  // Entry 1: Y=100, Cr=200, Cb=128, alpha 255.
  private static final int[] PALETTE = {0x14, 0, 7, 0, 0, 1, 100, 200, 128, 255};
  // A 2x1 bitmap: one run of two pixels of entry 1 (00 82 01).
  private static final int[] OBJECT = {0x15, 0, 14, 0, 0, 0, 0x80, 0, 0, 7, 0, 2, 0, 1, 0x00, 0x82, 0x01};
  private static final int[] END = {0x80, 0, 0};

  private static byte[] bytes(int[]... segments) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // ByteArrayOutputStream.write keeps each int's low byte, so values above 0x7F are written as
    // single unsigned bytes.
    for (int[] segment : segments) for (int b : segment) out.write(b);
    return out.toByteArray();
  }

  private static List<SubtitleCue> decode(byte[] data) {
    List<TimedCues> out = new ArrayList<>();
    new EventHandler(7).decodePgsSubtitle(data, 0, data.length, ParseOptions.ALL, out::add);
    // Every decode must give exactly one TimedCues group, even when that group holds no cue.
    assertEquals(1, out.size());
    return out.get(0).cues;
  }

  private static void assertCue(List<SubtitleCue> cues) {
    assertEquals(1, cues.size());
    SubtitleCue cue = cues.get(0);
    assertEquals(2, cue.bitmap.getWidth());
    assertEquals(1, cue.bitmap.getHeight());
    assertEquals(0xFFC83064, cue.bitmap.getPixel(0, 0));
    assertEquals(0xFFC83064, cue.bitmap.getPixel(1, 0));
    // Position and line are the object's offset over the plane: 480/1920 = 0.25 and 540/1080 =
    // 0.5.
    assertEquals(0.25f, cue.position, 0f);
    assertEquals(0.5f, cue.line, 0f);
    // Size and bitmap height are the bitmap over the plane: 2/1920 wide and 1/1080 tall.
    assertEquals(2 / 1920f, cue.size, 0f);
    assertEquals(1 / 1080f, cue.bitmapHeight, 0f);
  }

  @Test
  public void decodesDisplaySetPlainAndDeflatedAndAsParsedSubtitle() throws Exception {
    byte[] data = bytes(PRESENTATION, PALETTE, OBJECT, END);
    assertCue(decode(data));

    ByteArrayOutputStream deflated = new ByteArrayOutputStream();
    try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
      out.write(data);
    }
    // The decoder must recognize deflated input and inflate it before parsing.
    assertCue(decode(deflated.toByteArray()));

    ParsedSubtitle parsed = new EventHandler(7).decodeSubtitleBytes(data, 0, data.length);
    assertEquals(1, parsed.timedCues.size());
    assertCue(parsed.timedCues.get(0).cues);
  }

  @Test
  public void missingPaletteOrTruncatedSegmentGivesNoCue() {
    // With no palette segment, no cue is built.
    assertTrue(decode(bytes(PRESENTATION, OBJECT, END)).isEmpty());
    // The extra segment is truncated, and a truncated segment anywhere in the set leaves no cue.
    assertTrue(decode(bytes(PRESENTATION, PALETTE, OBJECT, new int[] {0x17, 0, 10}, END)).isEmpty());
  }
}
