/*
 * Forwards parameter binding and execution to an SQLiteStatement.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/** A compiled SQL statement with its parameters bound by 1-based index. */
public final class Statement {
  private final SQLiteStatement statement;

  public Statement(SQLiteStatement statement) {
    this.statement = statement;
  }

  public void bindNull(int index) {
    this.statement.bindNull(index);
  }

  /**
   * Takes the value before the index, the reverse of SQLiteStatement.bindString, and swaps them
   * back when forwarding.
   */
  public void bindString(String value, int index) {
    this.statement.bindString(index, value);
  }

  public int executeUpdateDelete() {
    return this.statement.executeUpdateDelete();
  }

  /**
   * Returns SQLiteStatement's row id for the inserted row, or -1 on failure.
   */
  public long executeInsert() {
    return this.statement.executeInsert();
  }
}
