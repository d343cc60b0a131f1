/*
 * Provides an EventCountdownRepository by first getting the EventCountdownDatabase from dbProvider
 * and then passing it to EventModule.INSTANCE.provideEventCountdownRepository. The repository
 * binding therefore sits one step downstream of the database binding. Control runs get(), then
 * dbProvider.get(), then the module method.
 */
package com.solleza.eventcountdown.di;

import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownDatabase;
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEventCountdownRepositoryFactory implements Factory<EventCountdownRepository> {
  /**
   * The database is not requested until get() runs, so constructing this factory opens nothing.
   */
  private final Provider<EventCountdownDatabase> dbProvider;

  public EventModule_ProvideEventCountdownRepositoryFactory(
      Provider<EventCountdownDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventCountdownRepository get() {
    return provideEventCountdownRepository(dbProvider.get());
  }

  public static EventModule_ProvideEventCountdownRepositoryFactory create(
      Provider<EventCountdownDatabase> dbProvider) {
    return new EventModule_ProvideEventCountdownRepositoryFactory(dbProvider);
  }

  public static EventCountdownRepository provideEventCountdownRepository(
      EventCountdownDatabase db) {
    // A null repository from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.provideEventCountdownRepository(db));
  }
}
