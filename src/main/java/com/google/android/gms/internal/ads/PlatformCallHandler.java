/*
 * Answers method calls according to kind: under kind 7 the call ProcessText.queryTextActions gets
 * a map from activity class name to label, read from the PackageManager the owner holds in
 * secondary, while every other method and every call under another kind gets a null reply.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import app.media.EventHandler;
import channels.CallHandler;
import channels.ReplyCallback;
import java.util.HashMap;
import java.util.Map;

/**
 * The method call handler behind kinds 19 and 20. Kind 7 answers the process-text queries from
 * the owner's PackageManager; kind 1, deferred components, has no manager to ask.
 */
public final class PlatformCallHandler implements CallHandler {
  private final int kind;
  private final EventHandler owner;

  public PlatformCallHandler(int kind, EventHandler owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onMethodCall(String method, Object arguments, ReplyCallback result) {
    // Unknown methods, and every deferred-component call, are answered with null: not implemented.
    if (this.kind == 7 && "ProcessText.queryTextActions".equals(method)) {
      result.reply(queryTextActions());
    } else {
      result.reply(null);
    }
  }

  /** Class name to label of every activity that can process plain text. */
  private Map<String, String> queryTextActions() {
    PackageManager packageManager = (PackageManager) this.owner.secondary;
    // The intent matches activities that handle ACTION_PROCESS_TEXT for text/plain, and flags 0
    // adds no query options.
    Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
    Map<String, String> actions = new HashMap<>();
    for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
      // HashMap keeps one value per key, so a later activity with the same class name replaces the
      // earlier label.
      actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
    }
    return actions;
  }
}
