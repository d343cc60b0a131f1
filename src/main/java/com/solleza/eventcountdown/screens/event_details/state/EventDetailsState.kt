/*
 * Holds the screen state for one event's countdown: the loaded event, the remaining time parts as
 * display strings, and the status text.
 */
package com.solleza.eventcountdown.screens.event_details.state

import com.solleza.eventcountdown.data.data_class.EventCountdown

data class EventDetailsState(
    val eventCountdown: EventCountdown? = null,
    val remainingDays: String = "0",
    val remainingHours: String = "0",
    val remainingMinutes: String = "0",
    val remainingSeconds: String = "0",
    val eventStatusText: String = "",
    val isEventPast: Boolean = false
)
