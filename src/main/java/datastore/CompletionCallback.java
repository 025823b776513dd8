/*
 * Single-method callback that CompletionHandler calls before failing undelivered messages.
 */
package datastore;

/** Told why an actor's scope ended; the cause is null for a normal end. */
public interface CompletionCallback {
  void onComplete(Throwable cause);
}
