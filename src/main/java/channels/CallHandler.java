/*
 * Receives a decoded method name and arguments, and answers through the callback.
 */
package channels;

/** Handles the method calls arriving on a method channel and answers each through result. */
public interface CallHandler {
  void onMethodCall(String method, Object arguments, ReplyCallback result);
}
