/*
 * Produces the EventCountdownDatabase for Dagger by passing the Application from appProvider to
 * EventModule.INSTANCE.provideEventCountdownDatabase. Unlike the Context-based factories beside
 * it, this one takes an Application specifically.
 */
package com.solleza.eventcountdown.di;

import android.app.Application;

import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEventCountdownDatabaseFactory implements Factory<EventCountdownDatabase> {
  private final Provider<Application> appProvider;

  public EventModule_ProvideEventCountdownDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public EventCountdownDatabase get() {
    // Each get() calls the module again; this class keeps no copy of the database it returns.
    return provideEventCountdownDatabase(appProvider.get());
  }

  public static EventModule_ProvideEventCountdownDatabaseFactory create(
      Provider<Application> appProvider) {
    return new EventModule_ProvideEventCountdownDatabaseFactory(appProvider);
  }

  public static EventCountdownDatabase provideEventCountdownDatabase(Application app) {
    // Throws if the module yields null rather than passing a null database on.
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.provideEventCountdownDatabase(app));
  }
}
