// Stand-in for the Flutter engine's Dart side, which can't run here: a Messenger in one process.
package engine;

import channels.BinaryHandler;
import channels.Messenger;
import channels.ReplyCallback;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import taskqueue.TaskQueue;

/**
 * Keeps one handler per channel and hands a sent message to that channel's handler, and its reply
 * back to the sender; a channel with no handler answers null.
 */
public final class EngineExecutor implements Messenger {
  private final Map<String, BinaryHandler> handlers = new HashMap<>();

  @Override
  public void send(String channel, ByteBuffer message, ReplyCallback reply) {
    ReplyCallback sender = reply != null ? reply : ignored -> {};
    BinaryHandler handler = this.handlers.get(channel);
    if (handler == null) {
      sender.reply(null);
    } else {
      handler.onMessage(message, sender);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryHandler handler) {
    if (handler == null) {
      this.handlers.remove(channel);
    } else {
      this.handlers.put(channel, handler);
    }
  }

  /** One process has one thread to run on, so the queue changes nothing here. */
  @Override
  public void setQueuedMessageHandler(String channel, BinaryHandler handler, TaskQueue queue) {
    setMessageHandler(channel, handler);
  }
}
