/*
 * Builds an EmojiRepository for Dagger from a Context, delegating to
 * EventModule.INSTANCE.provideEmojiRepository on every get() call.
 */
package com.solleza.eventcountdown.di;

import android.content.Context;

import com.solleza.eventcountdown.emoji.repository.EmojiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEmojiRepositoryFactory implements Factory<EmojiRepository> {
  /**
   * Held as a Provider so the Context is fetched on demand at each get(), not captured once at
   * construction.
   */
  private final Provider<Context> contextProvider;

  public EventModule_ProvideEmojiRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmojiRepository get() {
    return provideEmojiRepository(contextProvider.get());
  }

  public static EventModule_ProvideEmojiRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new EventModule_ProvideEmojiRepositoryFactory(contextProvider);
  }

  public static EmojiRepository provideEmojiRepository(Context context) {
    // Rejects a null module result with an exception, so injected EmojiRepository values are never
    // null.
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.provideEmojiRepository(context));
  }
}
