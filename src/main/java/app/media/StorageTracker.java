/*
 * Keeps the supplied Context and TaskExecutor in public final fields that never change after
 * construction.
 */
package app.media;

import android.content.Context;
import taskexec.TaskExecutor;

/** Tracks the storage level for the shared instance. */
public final class StorageTracker {
  public final Context context;
  public final TaskExecutor taskExecutor;

  public StorageTracker(Context context, TaskExecutor taskExecutor) {
    this.context = context;
    this.taskExecutor = taskExecutor;
  }
}
