/*
 * Provides the Room database for countdown events, the repository built on its dao, and the emoji
 * repository, all as singletons. Dagger fills the repository's database parameter from
 * provideEventCountdownDatabase, so both use one database instance.
 */
package com.solleza.eventcountdown.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownDatabase
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepositoryImpl
import com.solleza.eventcountdown.emoji.repository.EmojiRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object EventModule {
    @Provides
    @Singleton
    fun provideEventCountdownDatabase(app: Application): EventCountdownDatabase {
        return Room.databaseBuilder(
            app, EventCountdownDatabase::class.java, "countdown_db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideEventCountdownRepository(
        db: EventCountdownDatabase
    ): EventCountdownRepository {
        return EventCountdownRepositoryImpl(db.dao)
    }

    @Provides
    @Singleton
    fun provideEmojiRepository(
        @ApplicationContext context: Context
    ): EmojiRepository {
        return EmojiRepository(context = context)
    }
}
