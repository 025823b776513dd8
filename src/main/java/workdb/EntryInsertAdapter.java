/*
 * Supplies the WorkEntry INSERT and binds an entry's key and value to its two placeholders; the
 * dao and variant arguments are not kept.
 */
package workdb;

import app.media.EventHandler;
import room.Database;
import room.InsertAdapter;
import sqlite.Statement;

/** The WorkEntry table's INSERT. */
public final class EntryInsertAdapter extends InsertAdapter<WorkEntry> {
  public EntryInsertAdapter(EventHandler dao, Database database, int variant) {
    super(database);
  }

  @Override
  protected String createQuery() {
    return "INSERT INTO WorkEntry (key, value) VALUES (?, ?)";
  }

  @Override
  protected void bind(Statement statement, WorkEntry entity) {
    // Indices are 1-based: the key goes to the first placeholder and the value to the second.
    statement.bindString(entity.key, 1);
    statement.bindString(entity.value, 2);
  }
}
