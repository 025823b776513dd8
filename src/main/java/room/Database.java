/*
 * Wraps an SQLiteDatabase and creates the WorkEntry table on construction. Transaction calls and
 * statement compilation pass straight through, and compiled statements come back wrapped in
 * Statement.
 */
package room;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import sqlite.Statement;

/** The app's database over Android's SQLiteDatabase; it makes its tables when opened. */
public final class Database {
  private static final String SCHEMA = "CREATE TABLE IF NOT EXISTS WorkEntry (key TEXT, value TEXT)";
  private final SQLiteDatabase sqlite;

  public Database(SQLiteDatabase sqlite) {
    this.sqlite = sqlite;
    // IF NOT EXISTS makes opening an existing database harmless.
    sqlite.execSQL(SCHEMA);
  }

  /** Database work would block the UI, so the main thread may not do it. */
  public void assertNotMainThread() {
    // Compares against the main looper's thread, so any call made on the UI thread throws here.
    if (Looper.getMainLooper().isCurrentThread()) {
      throw new IllegalStateException("Cannot access database on the main thread");
    }
  }

  public void beginTransaction() {
    this.sqlite.beginTransaction();
  }

  public void setTransactionSuccessful() {
    this.sqlite.setTransactionSuccessful();
  }

  public void endTransaction() {
    this.sqlite.endTransaction();
  }

  public Statement compileStatement(String sql) {
    return new Statement(this.sqlite.compileStatement(sql));
  }
}
