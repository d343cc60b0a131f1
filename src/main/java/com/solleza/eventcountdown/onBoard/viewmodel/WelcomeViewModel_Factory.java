/*
 * Creates WelcomeViewModel instances by fetching a DataStoreRepository from repositoryProvider and
 * calling the constructor through newInstance. get() resolves the dependency at call time, while
 * newInstance lets a caller pass a repository it already holds.
 */
package com.solleza.eventcountdown.onBoard.viewmodel;

import com.solleza.eventcountdown.data.data_store.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public WelcomeViewModel_Factory(Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new WelcomeViewModel_Factory(repositoryProvider);
  }

  public static WelcomeViewModel newInstance(DataStoreRepository repository) {
    // The repository goes to the constructor as is, with no null check here.
    return new WelcomeViewModel(repository);
  }
}
