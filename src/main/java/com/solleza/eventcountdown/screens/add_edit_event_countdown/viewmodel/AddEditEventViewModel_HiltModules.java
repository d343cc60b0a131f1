/*
 * Makes AddEditEventViewModel findable by Hilt. BindsModule enters it into the ViewModel map under
 * its fully qualified class name, and KeyModule adds the same name to the key set. The private
 * constructors keep these holder classes from being instantiated.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddEditEventViewModel_HiltModules {
  private AddEditEventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AddEditEventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to equal the StringKey on binds above, character for character.
      return "com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel";
    }
  }
}
