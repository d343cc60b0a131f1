package com.solleza.eventcountdown.alarm_reminder;

/**
 * Entry point the singleton component implements, so the receiver can have its fields injected.
 */
public interface AlarmNotificationReceiver_GeneratedInjector {
  /**
   * Called once per receiver instance, from Hilt_AlarmNotificationReceiver.inject.
   */
  void injectAlarmNotificationReceiver(AlarmNotificationReceiver alarmNotificationReceiver);
}
