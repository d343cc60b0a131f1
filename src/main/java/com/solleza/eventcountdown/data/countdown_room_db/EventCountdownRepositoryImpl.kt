/*
 * Implements EventCountdownRepository by passing each call unchanged to EventCountdownDao, so
 * replace-on-conflict saving, generated ids and null lookups all come straight from Room.
 */
package com.solleza.eventcountdown.data.countdown_room_db

import com.solleza.eventcountdown.data.data_class.EventCountdown
import kotlinx.coroutines.flow.Flow

class EventCountdownRepositoryImpl(
    private val dao: EventCountdownDao
): EventCountdownRepository {

    override suspend fun insertEvent(eventCountdown: EventCountdown): Long {
        return dao.insertEvent(eventCountdown)
    }

    override suspend fun deleteEvent(eventCountdown: EventCountdown) {
        dao.deleteEvent(eventCountdown)
    }

    override suspend fun getEventById(id: Int): EventCountdown? {
        return dao.getEventById(id)
    }

    /**
     * Room's Flow emits again whenever the event_countdown table changes, so collectors get the
     * updated list without querying again.
     */
    override fun getAllEvents(): Flow<List<EventCountdown>> {
        return dao.getAllEvents()
    }
}
