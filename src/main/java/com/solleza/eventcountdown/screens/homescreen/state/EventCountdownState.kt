package com.solleza.eventcountdown.screens.homescreen.state

import com.solleza.eventcountdown.data.data_class.EventCountdown

/**
 * What a tile shows: the count and its unit ("3" / "Days") while the event is ahead, the status
 * line under the title, and timeStatus ("Started" or "Passed") once it has begun.
 */
data class EventCountdownState(
    val eventCountdown: EventCountdown,
    val daysRemaining: String = "",
    val showTimeRemaining: String = "",
    val eventDateAndStartTime: String = "",
    val timeStatus: String = ""
)
