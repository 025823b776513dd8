/*
 * Pairs encode and decode so a channel turns values into ByteBuffers and back.
 */
package channels;

import java.nio.ByteBuffer;

/** Turns a channel's messages into bytes and back. */
public interface MessageCodec {
  ByteBuffer encode(Object message);

  Object decode(ByteBuffer message);
}
