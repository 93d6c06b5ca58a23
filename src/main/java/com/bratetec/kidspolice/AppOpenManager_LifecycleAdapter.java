/*
 * Forwards lifecycle events from AppOpenManager's owner to the manager: only ON_START reaches
 * AppOpenManager.onStart, and catch-all onAny calls are ignored.
 */
package com.bratetec.kidspolice;

public class AppOpenManager_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
final AppOpenManager mReceiver;

AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
  this.mReceiver = receiver;
}

@Override
public void callMethods(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event,
    boolean onAny, androidx.lifecycle.MethodCallsLogger logger) {
  final boolean hasLogger = logger != null;
  if (onAny) {
    return;
  }
  if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
    // When a logger is present, it must approve the "onStart" call before it runs.
    if (!hasLogger || logger.approveCall("onStart", 1)) {
      mReceiver.onStart();
    }
    return;
  }
}
}
