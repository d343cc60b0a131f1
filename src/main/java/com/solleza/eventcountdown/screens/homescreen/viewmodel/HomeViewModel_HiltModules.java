/*
 * Registers HomeViewModel with Hilt's view-model lookup. BindsModule adds a map entry and
 * KeyModule adds a key-set entry, and both use the fully qualified class name. The two strings
 * must stay identical.
 */
package com.solleza.eventcountdown.screens.homescreen.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.solleza.eventcountdown.screens.homescreen.viewmodel.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Renaming or moving HomeViewModel requires updating both this string and the StringKey
      // above.
      return "com.solleza.eventcountdown.screens.homescreen.viewmodel.HomeViewModel";
    }
  }
}
