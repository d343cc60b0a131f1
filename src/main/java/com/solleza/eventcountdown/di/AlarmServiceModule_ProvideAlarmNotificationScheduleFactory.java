/*
 * Supplies an AlarmScheduler to Dagger. Each get() call pulls a Context from its provider and
 * passes it to AlarmServiceModule.INSTANCE.provideAlarmNotificationSchedule. This class caches
 * nothing, so every call runs the module method again.
 */
package com.solleza.eventcountdown.di;

import android.content.Context;

import com.solleza.eventcountdown.alarm_reminder.AlarmScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmServiceModule_ProvideAlarmNotificationScheduleFactory implements Factory<AlarmScheduler> {
  /**
   * Resolved lazily: the Context is requested only when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<Context> contextProvider;

  public AlarmServiceModule_ProvideAlarmNotificationScheduleFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmScheduler get() {
    return provideAlarmNotificationSchedule(contextProvider.get());
  }

  public static AlarmServiceModule_ProvideAlarmNotificationScheduleFactory create(
      Provider<Context> contextProvider) {
    return new AlarmServiceModule_ProvideAlarmNotificationScheduleFactory(contextProvider);
  }

  public static AlarmScheduler provideAlarmNotificationSchedule(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null scheduler never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AlarmServiceModule.INSTANCE.provideAlarmNotificationSchedule(context));
  }
}
