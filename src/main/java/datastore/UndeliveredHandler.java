/*
 * Treats each undelivered message as a CompletableFuture and completes it exceptionally with the
 * given cause, or with a CancellationException when the cause is null; a message that is not a
 * future throws ClassCastException.
 */
package datastore;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

/** Fails a message that was never handled, so that its sender stops waiting. */
public final class UndeliveredHandler {
  public static final UndeliveredHandler INSTANCE = new UndeliveredHandler();

  private UndeliveredHandler() {}

  public void onUndelivered(Object message, Throwable cause) {
    ((CompletableFuture<?>) message).completeExceptionally(cause != null ? cause : new CancellationException("Scope ended before the message was handled"));
  }
}
