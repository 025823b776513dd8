/*
 * Returns the very map it was given, uncopied, so later changes to that map show through.
 */
package coroutines;

import java.util.Map;

/** A coroutine scope: its context, read by key. */
public final class Scope {
  private final Map<Object, Object> coroutineContext;

  public Scope(Map<Object, Object> coroutineContext) {
    this.coroutineContext = coroutineContext;
  }

  public Map<Object, Object> getCoroutineContext() {
    return this.coroutineContext;
  }
}
