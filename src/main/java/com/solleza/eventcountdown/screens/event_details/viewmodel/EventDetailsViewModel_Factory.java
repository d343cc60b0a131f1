/*
 * Builds EventDetailsViewModel instances for Dagger. The two providers are stored when the factory
 * is constructed. Each get() then pulls a repository and a SavedStateHandle from them and passes
 * both to newInstance, which calls the view model's constructor.
 */
package com.solleza.eventcountdown.screens.event_details.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailsViewModel_Factory implements Factory<EventDetailsViewModel> {
  private final Provider<EventCountdownRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EventDetailsViewModel_Factory(Provider<EventCountdownRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    // Both providers are asked again on every call, so whether the repository is shared depends on
    // how it is bound, not on this factory.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static EventDetailsViewModel_Factory create(
      Provider<EventCountdownRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EventDetailsViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without creating
   * a factory or providers.
   */
  public static EventDetailsViewModel newInstance(EventCountdownRepository repository,
      SavedStateHandle savedStateHandle) {
    return new EventDetailsViewModel(repository, savedStateHandle);
  }
}
