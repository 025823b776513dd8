/*
 * Decodes the raw ByteBuffer with the MessageCodec held in the channel's tertiary field, reads the
 * method name and arguments from the resulting JSONObject, and encodes the handler's result with
 * that same codec for the raw reply.
 */
package callbridge;

import app.media.EventHandler;
import channels.BinaryHandler;
import channels.CallHandler;
import channels.MessageCodec;
import channels.ReplyCallback;
import java.nio.ByteBuffer;
import org.json.JSONObject;

/** Decodes a raw method call with the channel's codec for a CallHandler, and encodes its result. */
public final class CallHandlerAdapter implements BinaryHandler {
  private final EventHandler channel;
  private final CallHandler handler;

  public CallHandlerAdapter(EventHandler channel, CallHandler handler) {
    this.channel = channel;
    this.handler = handler;
  }

  @Override
  public void onMessage(Object message, ReplyCallback reply) {
    MessageCodec codec = (MessageCodec) this.channel.tertiary;
    JSONObject call = (JSONObject) codec.decode((ByteBuffer) message);
    // A missing "method" reads as an empty string and a missing "args" as null.
    this.handler.onMethodCall(call.optString("method"), call.opt("args"), result -> reply.reply(codec.encode(result)));
  }
}
