/*
 * Checks that EventHandler writes an HTTP request as JSON under a params key: the first line's uri
 * and verb, a headers object, and the body in Base64, which is left out when null.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;
import android.util.JsonWriter;
import java.io.StringWriter;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestJsonTest {
  private static JSONObject params(byte[] body) throws Exception {
    Map<String, String> headers = Map.of("Accept", "text/plain", "X-Id", "7");
    StringWriter text = new StringWriter();
    JsonWriter writer = new JsonWriter(text);
    // writeRequestJson writes fields into an object that the caller opens and closes, so the test
    // wraps it.
    writer.beginObject();
    new EventHandler("/feed", "POST", headers, body, 3).writeRequestJson(writer);
    writer.endObject();
    writer.close();
    return new JSONObject(text.toString()).getJSONObject("params");
  }

  @Test
  public void writesFirstLineHeadersAndBody() throws Exception {
    byte[] body = {1, 2, 3, (byte) 0xFF};
    JSONObject params = params(body);
    assertEquals("/feed", params.getJSONObject("firstline").getString("uri"));
    assertEquals("POST", params.getJSONObject("firstline").getString("verb"));
    assertEquals(2, params.getJSONObject("headers").length());
    assertEquals("text/plain", params.getJSONObject("headers").getString("Accept"));
    assertEquals("7", params.getJSONObject("headers").getString("X-Id"));
    // Base64 flag 0 is DEFAULT; decoding must give back the raw bytes, 0xFF included.
    assertArrayEquals(body, Base64.decode(params.getString("body"), 0));
  }

  @Test
  public void nullBodyIsLeftOut() throws Exception {
    // With a null body the key is absent entirely, not written as null.
    assertFalse(params(null).has("body"));
  }
}
