/*
 * Registers WelcomeViewModel with Hilt's ViewModel lookup in two parts. BindsModule puts the
 * instance into a map keyed by the class name, and KeyModule adds the same name to a key set. The
 * two strings must match exactly for Hilt to pair the key with the binding.
 */
package com.solleza.eventcountdown.onBoard.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses the WelcomeViewModel binding as a ViewModel without a method body.
     */
    @Binds
    @IntoMap
    @StringKey("com.solleza.eventcountdown.onBoard.viewmodel.WelcomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WelcomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the StringKey above.
      return "com.solleza.eventcountdown.onBoard.viewmodel.WelcomeViewModel";
    }
  }
}
