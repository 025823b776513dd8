/*
 * Stores handlers added before completion and runs each once, in registration order, on the first
 * complete call; later complete calls do nothing.
 */
package coroutines;

import datastore.CompletionHandler;
import java.util.ArrayList;
import java.util.List;

/** A Job that runs each of its completion handlers once, when it completes. */
public final class JobImpl implements Job {
  private final List<CompletionHandler> handlers = new ArrayList<>();
  private boolean completed;
  private Throwable cause;

  /**
   * Once completed, a handler is no longer stored: it runs at once with the saved cause if
   * invokeImmediately is true, and is dropped otherwise.
   */
  public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
    if (!this.completed) {
      this.handlers.add(handler);
    } else if (invokeImmediately) {
      handler.invoke(this.cause);
    }
  }

  /** Ends the job, normally when cause is null, and runs its handlers. */
  public void complete(Throwable cause) {
    if (this.completed) return;
    this.completed = true;
    this.cause = cause;
    for (CompletionHandler handler : this.handlers) handler.invoke(cause);
    this.handlers.clear();
  }
}
