/*
 * Keeps the Context and TaskExecutor it is built with in public final fields for other code to
 * read; it does nothing else with them.
 */
package app.media;

import android.content.Context;
import taskexec.TaskExecutor;

/** Tracks the battery level for the shared instance. */
public final class BatteryTracker {
  public final Context context;
  public final TaskExecutor taskExecutor;

  public BatteryTracker(Context context, TaskExecutor taskExecutor) {
    this.context = context;
    this.taskExecutor = taskExecutor;
  }
}
