/*
 * Reports the cause to the callback first, then drains the queue the actor holds in tertiary,
 * handing each waiting message and the same cause to UndeliveredHandler.
 */
package datastore;

import app.media.EventHandler;
import java.util.concurrent.BlockingQueue;

/** What an actor's Job runs when it completes: tells the callback, then fails what is left. */
public final class CompletionHandler {
  private final CompletionCallback callback;
  private final EventHandler actor;
  private final UndeliveredHandler undelivered;

  public CompletionHandler(CompletionCallback callback, EventHandler actor, UndeliveredHandler undelivered, int variant) {
    this.callback = callback;
    this.actor = actor;
    this.undelivered = undelivered;
  }

  public void invoke(Throwable cause) {
    this.callback.onComplete(cause);
    BlockingQueue<?> channel = (BlockingQueue<?>) this.actor.tertiary;
    // poll never blocks and returns null when empty, so the loop ends once the queue is drained.
    for (Object message = channel.poll(); message != null; message = channel.poll()) {
      this.undelivered.onUndelivered(message, cause);
    }
  }
}
