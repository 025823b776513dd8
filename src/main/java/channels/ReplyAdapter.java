/*
 * Decodes the raw reply with the MessageCodec held in the channel's tertiary field before the
 * sender's callback sees it; a reply that is not a ByteBuffer fails the cast.
 */
package channels;

import app.media.EventHandler;
import java.nio.ByteBuffer;

/** Decodes a raw reply with the channel's codec for the sender's callback. */
public final class ReplyAdapter implements ReplyCallback {
  private final EventHandler channel;
  private final ReplyCallback callback;

  public ReplyAdapter(EventHandler channel, ReplyCallback callback) {
    this.channel = channel;
    this.callback = callback;
  }

  @Override
  public void reply(Object reply) {
    this.callback.reply(((MessageCodec) this.channel.tertiary).decode((ByteBuffer) reply));
  }
}
