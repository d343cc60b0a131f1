/*
 * Fills the splashViewModel field of a MainActivity from a stored provider. create and the
 * constructor only keep the provider. Each injectMembers call then asks the provider for a
 * SplashViewModel and passes it to the static injectSplashViewModel, which writes the field.
 */
package com.solleza.eventcountdown;

import com.solleza.eventcountdown.onBoard.viewmodel.SplashViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SplashViewModel> splashViewModelProvider;

  public MainActivity_MembersInjector(Provider<SplashViewModel> splashViewModelProvider) {
    this.splashViewModelProvider = splashViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SplashViewModel> splashViewModelProvider) {
    return new MainActivity_MembersInjector(splashViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get runs once per injection, so whether two activities share one instance depends on how the
    // provider is bound.
    injectSplashViewModel(instance, splashViewModelProvider.get());
  }

  public static void injectSplashViewModel(MainActivity instance,
      SplashViewModel splashViewModel) {
    // Assigns the field directly, so the field cannot be private. This static form also lets a
    // caller inject a value it got elsewhere.
    instance.splashViewModel = splashViewModel;
  }
}
