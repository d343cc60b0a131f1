/*
 * Supplies the EventDetailsViewModel key string to Dagger by delegating to KeyModule.provide. It
 * fails if that call returns null. The factory holds no state, so create hands out one shared
 * instance.
 */
package com.solleza.eventcountdown.screens.event_details.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EventDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built by JVM class initialization on the first create() call, with
   * no explicit locking.
   */
  private static final class InstanceHolder {
    private static final EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
