/*
 * ids and codepoints are parallel arrays indexed by entry, kept by reference; listLength counts
 * ids only, so codepoints must be at least as long.
 */
package emojimeta;

/** The emoji metadata list: for each entry its id and its codepoint sequence. */
public final class MetadataList {
  private final int[] ids;
  private final int[][] codepoints;

  public MetadataList(int[] ids, int[][] codepoints) {
    this.ids = ids;
    this.codepoints = codepoints;
  }

  public int listLength() {
    return this.ids.length;
  }

  public int id(int index) {
    return this.ids[index];
  }

  public int[] codepoints(int index) {
    return this.codepoints[index];
  }
}
