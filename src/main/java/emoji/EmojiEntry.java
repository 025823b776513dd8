/*
 * Each call reads the MetadataList from the repo's primary field afresh and looks up entry index
 * there; an index or position out of range throws ArrayIndexOutOfBoundsException.
 */
package emoji;

import app.media.EventHandler;
import emojimeta.MetadataList;

/** Entry index of the metadata list that the repo holds in primary. */
public final class EmojiEntry {
  private final EventHandler repo;
  private final int index;

  public EmojiEntry(EventHandler repo, int index) {
    this.repo = repo;
    this.index = index;
  }

  public int getCodepoint() {
    return ((MetadataList) this.repo.primary).id(this.index);
  }

  public int getCodepointsLength() {
    return ((MetadataList) this.repo.primary).codepoints(this.index).length;
  }

  public int getCodepointAt(int position) {
    return ((MetadataList) this.repo.primary).codepoints(this.index)[position];
  }
}
