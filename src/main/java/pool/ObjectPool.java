/*
 * Declares a pool type whose only member is a constructor taking maxSize and variant.
 */
package pool;

/** A pool of up to maxSize reusable objects; nothing here takes from it or gives back yet. */
public final class ObjectPool {
  public ObjectPool(int maxSize, int variant) {}
}
