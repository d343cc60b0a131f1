package com.solleza.eventcountdown.data.data_class

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored event. Dates are "yyyy-MM-dd" and times "HH:mm AM/PM" (the hour on the 24-hour
 * clock), the shapes TimeFormatter reads.
 */
@Entity(tableName = "event_countdown")
data class EventCountdown(
    val title: String,
    val description: String,
    val color: String,
    val emoji: String,
    val eventDate: String,
    val startEventTime: String,
    val endEventTime: String,
    val notifyBefore: String,
    val isEventScheduledBeforeThirtyMinutes: Boolean,
    val isEventRepeating: Boolean,
    val repeatEventScheduler: String?,
    val eventTimeLeft: Int,
    val isEventPasted: Boolean? = false,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
