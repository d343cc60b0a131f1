/*
 * Storage contract for events: insert returns the row id, lookup by id returns null when no row
 * matches, and getAllEvents streams the full list.
 */
package com.solleza.eventcountdown.data.countdown_room_db

import com.solleza.eventcountdown.data.data_class.EventCountdown
import kotlinx.coroutines.flow.Flow

interface EventCountdownRepository {

    suspend fun insertEvent(eventCountdown: EventCountdown): Long
    suspend fun deleteEvent(eventCountdown: EventCountdown)
    suspend fun getEventById(id: Int): EventCountdown?
    fun getAllEvents(): Flow<List<EventCountdown>>
}
