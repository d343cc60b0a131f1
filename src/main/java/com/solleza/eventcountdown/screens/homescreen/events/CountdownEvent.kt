/*
 * Closed set of home-screen countdown actions; the click and delete cases carry the affected
 * EventCountdown.
 */
package com.solleza.eventcountdown.screens.homescreen.events

import com.solleza.eventcountdown.data.data_class.EventCountdown

sealed class CountdownEvent {
    /**
     * Pairs a route string with the clicked event.
     */
    data class OnEventClick(val route: String,val eventCountdown: EventCountdown):CountdownEvent()
    object NewEventCreateClick:CountdownEvent()
    object OnBackStack:CountdownEvent()
    data class  OnDeleteEventCountdown(val eventCountdown: EventCountdown):CountdownEvent()
}
