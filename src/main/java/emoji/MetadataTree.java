/*
 * Builds a codepoint trie one entry at a time, sharing nodes between sequences with a common
 * prefix.
 */
package emoji;

import android.util.SparseArray;

/** A trie node over codepoints; an entry is kept at the node where its sequence ends. */
public final class MetadataTree {
  public final SparseArray<MetadataTree> children;
  public EmojiEntry entry;

  public MetadataTree(int defaultChildrenSize) {
    this.children = new SparseArray<>(defaultChildrenSize);
  }

  /** Walks codepoints start to end, both included, and keeps the entry at the last node. */
  public void put(EmojiEntry entry, int start, int end) {
    MetadataTree node = this;
    // For codepoints {A, B}, start 0 and end 1, the entry lands on node A-B; with end below start
    // it lands on this node.
    for (int i = start; i <= end; i++) {
      int codepoint = entry.getCodepointAt(i);
      MetadataTree child = node.children.get(codepoint);
      if (child == null) {
        child = new MetadataTree(1);
        node.children.put(codepoint, child);
      }
      node = child;
    }
    // A second entry with the same sequence replaces the first.
    node.entry = entry;
  }
}
