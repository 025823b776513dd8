/*
 * Checks that EventHandler, built from a typeface and emoji metadata, stores every entry's id as
 * UTF-16 chars and builds a tree keyed by codepoint sequences. It also checks that an entry with
 * no codepoints is refused.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.Typeface;
import emoji.MetadataTree;
import emojimeta.MetadataList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiIndexTest {
  @Test
  public void indexesIdsAndCodepointPaths() {
    MetadataList metadata = new MetadataList(new int[] {0x1F600, 0x2764}, new int[][] {{0x1F600}, {0x2764, 0xFE0F, 0x200D}});
    EventHandler index = new EventHandler(Typeface.DEFAULT, metadata);

    // 0x1F600 lies outside the BMP, so it takes the surrogate pair D83D DE00, while 0x2764 fits in
    // one char.
    char[] chars = (char[]) index.secondary;
    assertEquals(0xD83D, chars[0]);
    assertEquals(0xDE00, chars[1]);
    assertEquals(0x2764, chars[2]);

    MetadataTree root = (MetadataTree) index.tertiary;
    assertEquals(0x1F600, root.children.get(0x1F600).entry.getCodepoint());
    MetadataTree heart = root.children.get(0x2764);
    // A node on the path of a longer sequence holds no entry of its own.
    assertNull(heart.entry);
    // The entry sits at the node reached by the full three-codepoint path.
    assertEquals(0x2764, heart.children.get(0xFE0F).children.get(0x200D).entry.getCodepoint());
  }

  @Test
  public void entryWithoutCodepointsIsRefused() {
    MetadataList metadata = new MetadataList(new int[] {0x41}, new int[][] {{}});
    // An empty codepoint array is rejected during construction, with this exact message.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new EventHandler(Typeface.DEFAULT, metadata));
    assertEquals("invalid metadata codepoint length", e.getMessage());
  }
}
