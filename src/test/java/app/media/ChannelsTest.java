/*
 * Exercises EventHandler in its channel roles over one EngineExecutor: a message channel encoding
 * maps with DataCodec, the process-text and deferred-component method channels, and the
 * accessibility path into FlutterJNI. Replies collect in order in replies, and call sends a bare
 * method name and pops the newest reply.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import channels.DataCodec;
import engine.EngineExecutor;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
  private final EngineExecutor engine = new EngineExecutor();
  private final List<Object> replies = new ArrayList<>();

  private Object call(String channel, String method) {
    // The map holds only a method key, so the call carries no arguments; the handler is built just
    // to send it.
    new EventHandler(engine, channel).sendMessage(Collections.singletonMap("method", method), replies::add);
    // Removing the reply lets each call read its own answer; this throws if no reply arrived.
    return replies.remove(replies.size() - 1);
  }

  @Test
  public void messageChannelRoundTripsMapAndUnregisters() throws Exception {
    EventHandler channel = new EventHandler(engine, "test/echo", DataCodec.INSTANCE);
    // The handler replies with the incoming message unchanged, so the reply shows exactly what the
    // codec round-trips.
    channel.setBinaryMessageHandler((message, reply) -> reply.reply(message));
    channel.sendMessage(Map.of("name", "value", "count", 2), replies::add);
    // The map comes back decoded as a JSONObject, with count still an int.
    JSONObject echoed = (JSONObject) replies.get(0);
    assertEquals("value", echoed.getString("name"));
    assertEquals(2, echoed.getInt("count"));

    // After the handler is cleared, a send still gets a reply, and that reply is null.
    channel.setBinaryMessageHandler(null);
    channel.sendMessage(Map.of("name", "value"), replies::add);
    assertEquals(2, replies.size());
    assertNull(replies.get(1));
  }

  @Test
  public void processTextAnswersTextActivitiesWithLabels() throws Exception {
    PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example";
    info.activityInfo.name = "com.example.Translate";
    info.nonLocalizedLabel = "Translate";
    // Registers the activity that Robolectric will resolve for a text/plain PROCESS_TEXT intent.
    shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
    // Built only for its effect on the engine; the object itself is not kept.
    new EventHandler(engine, packageManager);

    JSONObject actions = (JSONObject) call("flutter/processtext", "ProcessText.queryTextActions");
    assertEquals(1, actions.length());
    // Actions are keyed by activity class name, and each value is that activity's label.
    assertEquals("Translate", actions.getString("com.example.Translate"));
  }

  @Test
  public void accessibilityDispatchReachesEngine() {
    FlutterJNI jni = new FlutterJNI();
    EventHandler handler = new EventHandler(engine, jni);
    // FlutterJNI records each dispatch as an array of node id, action and optional data.
    handler.dispatchSemanticsAction2(4, AccessibilityBridge.Action.TAP);
    handler.dispatchSemanticsActionWithData(5, AccessibilityBridge.Action.SET_TEXT, "hello");
    assertEquals(2, jni.semanticsActions.size());
    assertEquals(4, jni.semanticsActions.get(0)[0]);
    assertSame(AccessibilityBridge.Action.TAP, jni.semanticsActions.get(0)[1]);
    assertEquals(5, jni.semanticsActions.get(1)[0]);
    assertSame(AccessibilityBridge.Action.SET_TEXT, jni.semanticsActions.get(1)[1]);
    assertEquals("hello", jni.semanticsActions.get(1)[2]);
  }

  @Test
  public void unknownProcessTextAndDeferredComponentCallsAnswerNull() {
    new EventHandler(engine, RuntimeEnvironment.getApplication().getPackageManager());
    new EventHandler(engine);
    // Both channels have handlers registered by the constructors above, yet these method calls are
    // answered with null.
    assertNull(call("flutter/processtext", "ProcessText.processTextAction"));
    assertNull(call("flutter/deferredcomponent", "installDeferredComponent"));
  }
}
