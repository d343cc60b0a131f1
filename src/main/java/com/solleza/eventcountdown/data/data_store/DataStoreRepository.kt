/*
 * Persists and reads one boolean flag, whether onboarding is completed, in a Preferences
 * DataStore. Writes go through saveOnBoardingState as a suspending edit. Readers collect
 * readOnBoardingState, which emits again whenever the stored preferences change.
 */
package com.solleza.eventcountdown.data.data_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

/**
 * The preferencesDataStore delegate keeps a single DataStore for this file name, so every
 * repository instance reads and writes the same store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "on_boarding_pref")

class DataStoreRepository(context: Context) {
    private val dataStore: DataStore<Preferences> = context.dataStore

    private object PreferencesKey {
        val onBoardingKey = booleanPreferencesKey(name = "on_boarding_completed")
    }

    // edit applies the change atomically and suspends until it has been written.
    suspend fun saveOnBoardingState(completed: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferencesKey.onBoardingKey] = completed
        }
    }

    // Emits false until the flag has been saved, and also after an IOException, because the
    // fallback empty preferences hold no key.
    fun readOnBoardingState(): Flow<Boolean> {
        return dataStore.data
            .catch { exception ->
                // A read failure falls back to empty preferences; anything else propagates
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences ->
                preferences[PreferencesKey.onBoardingKey] ?: false
            }
    }
}
