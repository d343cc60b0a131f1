/*
 * Lists upcoming events and holds pieces the past tab reuses: a collector that passes Navigate
 * UiEvents to a callback, a half-width dismiss threshold, the red background drawn behind a swiped
 * tile, and the click that opens an event's details. The item key, content type and content are
 * objects built from the same list.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solleza.eventcountdown.data.data_class.EventCountdown
import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState
import kotlinx.coroutines.flow.Flow

/**
 * The upcoming tab: one swipeable tile per event; Navigate events from the view model go to
 * onNavDetailsScreen.
 */
@Composable
fun UpcomingEventsListScreen(
    upcomingEventStates: List<EventCountdownState>,
    onEvent: (CountdownEvent) -> Unit,
    onNavDetailsScreen: (UiEvent.Navigate) -> Unit,
    uiEvent: Flow<UiEvent>
) {
    // Started before the list so Navigate answers to tile taps are collected.
    CollectNavigateEvents(uiEvent, onNavDetailsScreen)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // id!! requires every listed event to have been stored, since a null id throws. The keys
        // keep a tile's swipe state with its event when another tile is removed.
        items(
            count = upcomingEventStates.size,
            key = UpcomingEventsListScreenItemKey(
                key = { _, item -> item.eventCountdown.id!! },
                items = upcomingEventStates
            ),
            contentType = UpcomingEventsListScreenItemContentType(upcomingEventStates),
            itemContent = UpcomingEventsListScreenItemContent(
                items = upcomingEventStates,
                onCountdownEvent = onEvent,
                eventTimeLeftStates = upcomingEventStates
            )
        )
    }
}

/**
 * Keyed on true, so collection starts once per entry into composition. Other UiEvent kinds are
 * ignored, and since the effect never restarts, it keeps calling the onNavigate captured on its
 * first run.
 */
@Composable
internal fun CollectNavigateEvents(uiEvent: Flow<UiEvent>, onNavigate: (UiEvent.Navigate) -> Unit) {
    LaunchedEffect(key1 = true) {
        uiEvent.collect { event ->
            if (event is UiEvent.Navigate) onNavigate(event)
        }
    }
}

// A tile is dismissed once it is swiped half its width.
internal val UpcomingEventsListScreenThresholds: (DismissDirection) -> ThresholdConfig =
    { FractionalThreshold(0.5f) }

/**
 * Shown behind a tile while it is swiped: red with a delete icon at the end.
 */
@Composable
internal fun UpcomingEventsListScreenSwipeBackground(dismissState: DismissState) {
    // dismissDirection is null while the tile rests, so the red shows only once a swipe has begun;
    // at rest the background is transparent.
    val color = if (dismissState.dismissDirection == null) Color.Transparent else Color(0xFFD32F2F)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 6.dp)
            .background(color)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // With CenterEnd alignment the icon sits at the end edge, the side a left swipe uncovers
        // first.
        Icon(Icons.Default.Delete, contentDescription = "delete", tint = Color.White)
    }
}

// A tile opens the event's details, "event_details?eventId=<id>".
internal fun UpcomingEventsListScreenEventTileClick(
    onCountdownEvent: (CountdownEvent) -> Unit,
    eventCountdown: EventCountdown
) {
    onCountdownEvent(CountdownEvent.OnEventClick(Screen.EventDetails.route, eventCountdown))
}
