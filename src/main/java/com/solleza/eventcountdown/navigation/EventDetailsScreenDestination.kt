package com.solleza.eventcountdown.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type-safe route of the event details screen. Its route is "event_details?eventId={eventId}", so
 * the "<route>?eventId=<id>" strings that Home and the view models navigate with reach it.
 */
@Serializable
@SerialName("event_details")
data class EventDetailsScreenDestination(val eventId: Int = -1)
