/*
 * Lets an object describe its request into a caller-supplied JsonWriter, which may throw
 * IOException.
 */
package jsonlog;

import android.util.JsonWriter;
import java.io.IOException;

/** Writes a description of a request as JSON. */
public interface JsonWritable {
  void writeRequestJson(JsonWriter jsonWriter) throws IOException;
}
