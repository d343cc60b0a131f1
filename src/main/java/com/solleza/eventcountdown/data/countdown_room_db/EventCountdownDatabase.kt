/*
 * Room database holding only the EventCountdown entity at schema version 1, reached through dao;
 * no schema file is exported.
 */
package com.solleza.eventcountdown.data.countdown_room_db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.solleza.eventcountdown.data.data_class.EventCountdown

@Database(entities = [EventCountdown::class], version = 1, exportSchema = false)
abstract class EventCountdownDatabase: RoomDatabase() {

    abstract val dao: EventCountdownDao
}
