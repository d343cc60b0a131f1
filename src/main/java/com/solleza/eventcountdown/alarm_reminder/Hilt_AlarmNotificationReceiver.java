/*
 * Injects the receiver's fields the first time onReceive is called, using the singleton component
 * reached through the received context. It then passes the broadcast on to the parent's onReceive.
 */
package com.solleza.eventcountdown.alarm_reminder;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of AlarmNotificationReceiver: injects its fields from the singleton component on the first
 * broadcast, before the receiver's own onReceive body runs.
 */
public abstract class Hilt_AlarmNotificationReceiver extends HiltBroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    // Double-checked locking on a volatile flag that is set only after the injector returns. Other
    // threads therefore skip or wait on the lock, and if injection throws, the flag stays false
    // and the next broadcast tries again.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((AlarmNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmNotificationReceiver(UnsafeCasts.<AlarmNotificationReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
