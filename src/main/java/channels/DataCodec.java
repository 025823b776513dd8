/*
 * Converts values to UTF-8 JSON text with org.json and parses such text back; decode yields
 * org.json values, so an encoded map comes back as a JSONObject and a list as a JSONArray.
 */
package channels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Writes a message as JSON text in UTF-8 and reads it back; null stays null. */
public class DataCodec implements MessageCodec {
  public static final DataCodec INSTANCE = new DataCodec();

  DataCodec() {}

  @Override
  public ByteBuffer encode(Object message) {
    if (message == null) return null;
    // A string is quoted, so that it reads back as a string and not as a number or a name.
    String text = message instanceof String ? JSONObject.quote((String) message) : String.valueOf(JSONObject.wrap(message));
    return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public Object decode(ByteBuffer message) {
    if (message == null) return null;
    try {
      // Charset decoding reads the buffer from its position to its limit, leaving it consumed, and
      // nextValue parses only the first JSON value.
      Object value = new JSONTokener(StandardCharsets.UTF_8.decode(message).toString()).nextValue();
      return value == JSONObject.NULL ? null : value;
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }
}
