/*
 * Inserts one entity per call: it acquires the shared INSERT, lets the subclass bind the entity's
 * values, then executes the statement.
 */
package room;

import sqlite.Statement;

/** Inserts entities through one compiled INSERT that a subclass gives and binds. */
public abstract class InsertAdapter<T> extends SharedStatement {
  protected InsertAdapter(Database database) {
    super(database);
  }

  protected abstract void bind(Statement statement, T entity);

  public final void insert(T entity) {
    Statement statement = acquire();
    try {
      bind(statement, entity);
      statement.executeInsert();
    } finally {
      // Runs even when bind or executeInsert throws, so the shared statement is freed for the next
      // caller.
      release(statement);
    }
  }
}
