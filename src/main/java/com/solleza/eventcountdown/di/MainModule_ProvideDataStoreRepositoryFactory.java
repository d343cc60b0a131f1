/*
 * Supplies a DataStoreRepository for Dagger by handing the Context from contextProvider to
 * MainModule.INSTANCE.provideDataStoreRepository on each get(). It yields the same type that
 * WelcomeViewModel_Factory takes as its only dependency.
 */
package com.solleza.eventcountdown.di;

import android.content.Context;

import com.solleza.eventcountdown.data.data_store.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDataStoreRepositoryFactory implements Factory<DataStoreRepository> {
  private final Provider<Context> contextProvider;

  public MainModule_ProvideDataStoreRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreRepository get() {
    return provideDataStoreRepository(contextProvider.get());
  }

  public static MainModule_ProvideDataStoreRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new MainModule_ProvideDataStoreRepositoryFactory(contextProvider);
  }

  public static DataStoreRepository provideDataStoreRepository(Context context) {
    // A null from the module fails fast with an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(MainModule.INSTANCE.provideDataStoreRepository(context));
  }
}
