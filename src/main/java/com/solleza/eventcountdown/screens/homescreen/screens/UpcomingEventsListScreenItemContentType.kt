package com.solleza.eventcountdown.screens.homescreen.screens

import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState

// Items get no content type; the list is only indexed.
internal fun UpcomingEventsListScreenItemContentType(items: List<EventCountdownState>) = { index: Int ->
    items[index]
    null
}
