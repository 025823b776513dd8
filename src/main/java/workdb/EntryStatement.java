/*
 * Picks one of two DELETE statements for SharedStatement to compile, based on the variant stored
 * at construction.
 */
package workdb;

import app.media.EventHandler;
import room.Database;
import room.SharedStatement;

/** The WorkEntry table's DELETE: variant 0 deletes the rows of one key, variant 1 every row. */
public final class EntryStatement extends SharedStatement {
  private final int variant;

  public EntryStatement(EventHandler dao, Database database, int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  protected String createQuery() {
    // Any variant other than 0 gives the unconditional delete.
    return this.variant == 0 ? "DELETE FROM WorkEntry WHERE key = ?" : "DELETE FROM WorkEntry";
  }
}
