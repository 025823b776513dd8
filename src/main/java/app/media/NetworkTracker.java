/*
 * Holds the Context and TaskExecutor passed at construction as public final fields; no behaviour
 * is attached to them here.
 */
package app.media;

import android.content.Context;
import taskexec.TaskExecutor;

/** Tracks the network state for the shared instance. */
public final class NetworkTracker {
  public final Context context;
  public final TaskExecutor taskExecutor;

  public NetworkTracker(Context context, TaskExecutor taskExecutor) {
    this.context = context;
    this.taskExecutor = taskExecutor;
  }
}
