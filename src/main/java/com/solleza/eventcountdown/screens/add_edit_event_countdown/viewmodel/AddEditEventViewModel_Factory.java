/*
 * Builds AddEditEventViewModel instances from four dependencies: the countdown repository, a
 * SavedStateHandle, the alarm scheduler and the emoji repository. get() asks each provider for a
 * value in that order and passes them straight to the constructor via newInstance. create wraps
 * the given providers in a new factory. No instance is kept, so each get() yields a new view
 * model.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.solleza.eventcountdown.alarm_reminder.AlarmScheduler;
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository;
import com.solleza.eventcountdown.emoji.repository.EmojiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditEventViewModel_Factory implements Factory<AddEditEventViewModel> {
  private final Provider<EventCountdownRepository> repositoryProvider;

  /**
   * The SavedStateHandle is resolved on each get() call like the other dependencies, so this
   * factory holds no handle itself.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public AddEditEventViewModel_Factory(Provider<EventCountdownRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public AddEditEventViewModel get() {
    // The providers are called left to right before construction, and their order here must match
    // the constructor's parameter order.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get(), alarmSchedulerProvider.get(), emojiRepositoryProvider.get());
  }

  public static AddEditEventViewModel_Factory create(
      Provider<EventCountdownRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new AddEditEventViewModel_Factory(repositoryProvider, savedStateHandleProvider, alarmSchedulerProvider, emojiRepositoryProvider);
  }

  public static AddEditEventViewModel newInstance(EventCountdownRepository repository,
      SavedStateHandle savedStateHandle, AlarmScheduler alarmScheduler,
      EmojiRepository emojiRepository) {
    // Arguments pass through to the constructor without checks, so newInstance can also be called
    // with dependencies the caller already has.
    return new AddEditEventViewModel(repository, savedStateHandle, alarmScheduler, emojiRepository);
  }
}
