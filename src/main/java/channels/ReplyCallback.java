/*
 * Single-method callback, so a lambda can take the reply value.
 */
package channels;

/** Takes the reply to a message. */
public interface ReplyCallback {
  void reply(Object reply);
}
