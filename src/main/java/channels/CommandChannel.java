/*
 * Builds an EventHandler from the messenger, channel name and codec, and passes a CallHandler on
 * to it through setStringMessageHandler.
 */
package channels;

import app.media.EventHandler;

/** A method channel: an EventHandler message channel whose handler takes method calls. */
public final class CommandChannel {
  private final EventHandler channel;

  public CommandChannel(Messenger messenger, String name, CallCodec codec) {
    this.channel = new EventHandler(messenger, name, codec);
  }

  public void setCallHandler(CallHandler handler) {
    this.channel.setStringMessageHandler(handler);
  }
}
