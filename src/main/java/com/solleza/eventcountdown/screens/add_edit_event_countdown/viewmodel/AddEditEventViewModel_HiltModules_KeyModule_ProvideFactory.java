/*
 * Provides the AddEditEventViewModel key string as a Factory, and create() returns one shared
 * instance.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Every call returns the same constant string after a null check.
    return provide();
  }

  public static AddEditEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddEditEventViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first access to InstanceHolder, which the JVM performs once and
     * thread-safely.
     */
    private static final AddEditEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEditEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
