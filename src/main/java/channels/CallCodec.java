/*
 * Reuses DataCodec's JSON encoding unchanged; the private constructor leaves INSTANCE as the only
 * instance.
 */
package channels;

/**
 * The codec of method channels: each message is a method call, a JSON object with "method" and
 * "args", and each reply the call's result.
 */
public final class CallCodec extends DataCodec {
  public static final CallCodec INSTANCE = new CallCodec();

  private CallCodec() {}
}
