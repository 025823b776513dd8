/*
 * Runs EventHandler's WorkEntry DAO against an in-memory SQLite database and reads rows back with
 * a raw query to check inserts and deletes. Database work goes through offMain onto another
 * thread, since calls on the main thread are refused.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import room.Database;
import workdb.WorkEntry;

@RunWith(RobolectricTestRunner.class)
public class WorkEntryTest {
  /**
   * A null path makes SQLiteDatabase.create open an in-memory database, which is discarded at
   * close.
   */
  private final SQLiteDatabase sqlite = SQLiteDatabase.create(null);
  private final EventHandler dao = new EventHandler(new Database(sqlite));

  @After
  public void close() {
    sqlite.close();
  }

  private static void offMain(Runnable work) {
    // join blocks until the work ends and rethrows any failure wrapped in CompletionException, so
    // assertions run only after the writes.
    CompletableFuture.runAsync(work).join();
  }

  private List<String> rows() {
    List<String> rows = new ArrayList<>();
    // Ordering by value makes the expected list deterministic.
    try (Cursor cursor = sqlite.rawQuery("SELECT key, value FROM WorkEntry ORDER BY value", null)) {
      while (cursor.moveToNext()) rows.add(cursor.getString(0) + "=" + cursor.getString(1));
    }
    return rows;
  }

  @Test
  public void insertsDeletesByKeyAndDeletesAll() {
    offMain(() -> {
      dao.insertEntry(new WorkEntry("a", "1"));
      dao.insertEntry(new WorkEntry("b", "2"));
      dao.insertEntry(new WorkEntry("a", "3"));
      // Removes both rows with key a, leaving only b=2.
      dao.deleteByKey("a");
    });
    assertEquals(List.of("b=2"), rows());
    offMain(dao::deleteAll);
    assertEquals(List.of(), rows());
  }

  @Test
  public void refusesMainThreadAndNullKeyDeletesNothing() {
    // On the test's main thread the insert throws before anything is written.
    assertThrows(IllegalStateException.class, () -> dao.insertEntry(new WorkEntry("a", "1")));
    assertEquals(List.of(), rows());
    offMain(() -> {
      dao.insertEntry(new WorkEntry("a", "1"));
      // A null key matches no rows, because key = NULL is never true in SQL.
      dao.deleteByKey(null);
    });
    assertEquals(List.of("a=1"), rows());
  }
}
