/*
 * Answers every message immediately with a null reply, without reading the message, so the
 * sender's callback always receives null.
 */
package accessibility;

import app.media.EventHandler;
import channels.BinaryHandler;
import channels.ReplyCallback;

/**
 * The handler on "flutter/accessibility". This code attaches no accessibility handler behind it,
 * so each message is answered with a null reply.
 */
public final class AccessibilityMessageHandler implements BinaryHandler {
  public AccessibilityMessageHandler(EventHandler owner) {}

  @Override
  public void onMessage(Object message, ReplyCallback reply) {
    reply.reply(null);
  }
}
