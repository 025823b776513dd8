/*
 * Gives one lazily compiled statement to one caller at a time, guarded by an atomic flag.
 */
package room;

import java.util.concurrent.atomic.AtomicBoolean;
import sqlite.Statement;

/**
 * One compiled statement that callers take turns on, compiled on first use. A caller that finds it
 * taken gets a statement of its own.
 */
public abstract class SharedStatement {
  private final Database database;
  private final AtomicBoolean inUse = new AtomicBoolean();
  private Statement statement;

  protected SharedStatement(Database database) {
    this.database = database;
  }

  protected abstract String createQuery();

  public final Statement acquire() {
    // compareAndSet claims the flag atomically. If another caller already holds it, a fresh
    // statement is compiled instead of waiting.
    if (!this.inUse.compareAndSet(false, true)) return this.database.compileStatement(createQuery());
    if (this.statement == null) this.statement = this.database.compileStatement(createQuery());
    return this.statement;
  }

  public final void release(Statement statement) {
    // Only the shared instance clears the flag. A fresh statement from a contended acquire leaves
    // the flag set for the caller that holds it.
    if (statement == this.statement) this.inUse.set(false);
  }
}
