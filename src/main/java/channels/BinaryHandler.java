/*
 * Receives each channel message together with the callback that answers it.
 */
package channels;

/** Handles the messages arriving on a channel and answers each through reply. */
public interface BinaryHandler {
  void onMessage(Object message, ReplyCallback reply);
}
