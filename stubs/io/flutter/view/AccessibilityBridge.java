// Stand-in for Flutter's accessibility bridge, which can't run here: only its Action enum.
package io.flutter.view;

/** Holds the semantics actions that can be dispatched to the engine. */
public final class AccessibilityBridge {
  /** A semantics action on a node. */
  public enum Action {
    /**
     * Flutter's enum holds many more actions.
     */
    TAP,
    LONG_PRESS,
    SET_TEXT
  }
}
