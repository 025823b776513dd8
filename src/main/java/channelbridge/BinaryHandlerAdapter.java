/*
 * Decodes each incoming ByteBuffer with the MessageCodec held in the channel's tertiary field,
 * passes the value to the wrapped handler, and encodes whatever it answers with the same codec
 * before calling the raw reply.
 */
package channelbridge;

import app.media.EventHandler;
import channels.BinaryHandler;
import channels.MessageCodec;
import channels.ReplyCallback;
import java.nio.ByteBuffer;

/** Decodes a raw message with the channel's codec for a typed handler, and encodes its reply. */
public final class BinaryHandlerAdapter implements BinaryHandler {
  private final EventHandler channel;
  private final BinaryHandler handler;

  public BinaryHandlerAdapter(EventHandler channel, BinaryHandler handler) {
    this.channel = channel;
    this.handler = handler;
  }

  @Override
  public void onMessage(Object message, ReplyCallback reply) {
    MessageCodec codec = (MessageCodec) this.channel.tertiary;
    this.handler.onMessage(codec.decode((ByteBuffer) message), answer -> reply.reply(codec.encode(answer)));
  }
}
