/*
 * An immutable key and value pair that maps to one WorkEntry row.
 */
package workdb;

/** A row of the WorkEntry table. */
public final class WorkEntry {
  public final String key;
  public final String value;

  public WorkEntry(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
