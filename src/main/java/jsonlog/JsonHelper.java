/*
 * Writes a headers member into an open JsonWriter object, turning each key and value into text
 * with String.valueOf.
 */
package jsonlog;

import android.util.JsonWriter;
import java.io.IOException;
import java.util.Map;

/** Pieces of request JSON. */
public final class JsonHelper {
  private JsonHelper() {}

  /** Writes "headers" as an object of each header's name and value. */
  public static void writeHeaders(JsonWriter writer, Map<?, ?> headers) throws IOException {
    // The writer must already be inside an object, since name is valid only there.
    writer.name("headers");
    writer.beginObject();
    for (Map.Entry<?, ?> header : headers.entrySet()) {
      writer.name(String.valueOf(header.getKey()));
      writer.value(String.valueOf(header.getValue()));
    }
    writer.endObject();
  }
}
