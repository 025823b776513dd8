/*
 * KEY is a single Object, so map lookups with it match by identity.
 */
package coroutines;

/** The life of a coroutine scope's work, kept in its context under {@link #KEY}. */
public interface Job {
  Object KEY = new Object();
}
