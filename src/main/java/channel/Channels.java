/*
 * Creates a LinkedBlockingQueue bounded to capacity messages; a capacity below one makes its
 * constructor throw IllegalArgumentException.
 */
package channel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Makes the channels that actors take their messages from. */
public final class Channels {
  private Channels() {}

  public static BlockingQueue<Object> create(int capacity, Object onBufferOverflow, int defaults) {
    return new LinkedBlockingQueue<>(capacity);
  }
}
