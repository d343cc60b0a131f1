package com.solleza.eventcountdown.data.countdown_room_db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solleza.eventcountdown.data.data_class.EventCountdown
import kotlinx.coroutines.flow.Flow

@Dao
interface EventCountdownDao {

    /**
     * REPLACE deletes and reinserts a row with the same id, which is how edits are saved. Returns
     * the row's id, which Room generates for an event whose id is null.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(eventCountdown: EventCountdown): Long

    @Delete
    suspend fun deleteEvent(eventCountdown: EventCountdown)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM event_countdown WHERE id = :id")
    suspend fun getEventById(id: Int):  EventCountdown?

    @Query("SELECT * FROM event_countdown")
    fun getAllEvents(): Flow<List<EventCountdown>>
}
