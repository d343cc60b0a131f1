/*
 * Hilt module that provides one shared DataStoreRepository, built from the application context so
 * it does not hold an activity.
 */
package com.solleza.eventcountdown.di

import android.content.Context
import com.solleza.eventcountdown.data.data_store.DataStoreRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object MainModule {

    @Provides
    @Singleton
    fun provideDataStoreRepository(
        @ApplicationContext context: Context
    ): DataStoreRepository {
        return DataStoreRepository(context = context)
    }
}
