/*
 * Adapts a key function of index and item into the index-only key lambda that lazy lists take.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState

internal fun UpcomingEventsListScreenItemKey(
    key: (Int, EventCountdownState) -> Any,
    items: List<EventCountdownState>,
) = { index: Int -> key.invoke(index, items[index]) }
