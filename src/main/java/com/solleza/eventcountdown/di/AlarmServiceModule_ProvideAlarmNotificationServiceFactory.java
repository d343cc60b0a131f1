/*
 * Supplies an AlarmNotificationService to Dagger: each get() takes a Context from contextProvider
 * and hands it to AlarmServiceModule.INSTANCE.provideAlarmNotificationService. The static create
 * and provide methods let callers build the factory, or call the module directly, without holding
 * an instance.
 */
package com.solleza.eventcountdown.di;

import android.content.Context;

import com.solleza.eventcountdown.alarm_reminder.notification_service.AlarmNotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmServiceModule_ProvideAlarmNotificationServiceFactory implements Factory<AlarmNotificationService> {
  private final Provider<Context> contextProvider;

  public AlarmServiceModule_ProvideAlarmNotificationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmNotificationService get() {
    // Nothing is memoized, so every call builds through the module again.
    return provideAlarmNotificationService(contextProvider.get());
  }

  public static AlarmServiceModule_ProvideAlarmNotificationServiceFactory create(
      Provider<Context> contextProvider) {
    return new AlarmServiceModule_ProvideAlarmNotificationServiceFactory(contextProvider);
  }

  public static AlarmNotificationService provideAlarmNotificationService(Context context) {
    // A null result from the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(AlarmServiceModule.INSTANCE.provideAlarmNotificationService(context));
  }
}
