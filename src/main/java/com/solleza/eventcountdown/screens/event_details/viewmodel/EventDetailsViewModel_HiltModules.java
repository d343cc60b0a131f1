/*
 * Registers EventDetailsViewModel with Hilt's view-model lookup. BindsModule puts the view model
 * into a map keyed by its fully qualified class name. KeyModule adds that same name to a set of
 * keys, and the two strings must match exactly.
 */
package com.solleza.eventcountdown.screens.event_details.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventDetailsViewModel_HiltModules {
  /**
   * Private constructor, because this class only groups the nested modules and is never
   * instantiated.
   */
  private EventDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solleza.eventcountdown.screens.event_details.viewmodel.EventDetailsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(EventDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must stay equal to the StringKey in BindsModule, or the key set and the map disagree.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.solleza.eventcountdown.screens.event_details.viewmodel.EventDetailsViewModel";
    }
  }
}
