/*
 * Stores the given Context and TaskExecutor in public final fields, fixed at construction, and
 * holds no other state.
 */
package app.media;

import android.content.Context;
import taskexec.TaskExecutor;

/** Tracks the device's charging state for the shared instance. */
public final class ChargingTracker {
  public final Context context;
  public final TaskExecutor taskExecutor;

  public ChargingTracker(Context context, TaskExecutor taskExecutor) {
    this.context = context;
    this.taskExecutor = taskExecutor;
  }
}
