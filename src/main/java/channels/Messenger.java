/*
 * Moves ByteBuffer messages over named channels: send delivers one with a reply callback, and the
 * setters register a channel's handler, optionally with a TaskQueue.
 */
package channels;

import java.nio.ByteBuffer;
import taskqueue.TaskQueue;

/** Carries raw messages between this side and the other side of named channels. */
public interface Messenger {
  void send(String channel, ByteBuffer message, ReplyCallback reply);

  void setMessageHandler(String channel, BinaryHandler handler);

  void setQueuedMessageHandler(String channel, BinaryHandler handler, TaskQueue queue);
}
