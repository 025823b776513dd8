// Stand-in for the Flutter engine's native interface, which can't run here.
package io.flutter.embedding.engine;

import io.flutter.view.AccessibilityBridge;
import java.util.ArrayList;
import java.util.List;

/** Keeps each semantics action it got, as id, action and args, so a caller sees what reached it. */
public final class FlutterJNI {
  public final List<Object[]> semanticsActions = new ArrayList<>();

  public void dispatchSemanticsAction(int id, AccessibilityBridge.Action action) {
    dispatchSemanticsAction(id, action, null);
  }

  public void dispatchSemanticsAction(int id, AccessibilityBridge.Action action, Object args) {
    // Only records the action, unlike FlutterJNI, which hands it to native code and first checks
    // attachment.
    this.semanticsActions.add(new Object[] {id, action, args});
  }
}
