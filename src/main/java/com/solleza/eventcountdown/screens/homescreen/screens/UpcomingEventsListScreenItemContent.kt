/*
 * Builds the per-index content lambda for a lazy list of upcoming countdowns. Each item is a card
 * that can be swiped end-to-start to delete it. The card shows a tile, and clicking the tile goes
 * to UpcomingEventsListScreenEventTileClick. Deletion uses the countdown from items, while the
 * tile and its click use eventTimeLeftStates at the same index.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.screens.components.EventListTile
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState

/**
 * The returned lambda indexes both lists directly, so each index it gets must be valid in items
 * and in eventTimeLeftStates.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun UpcomingEventsListScreenItemContent(
    items: List<EventCountdownState>,
    onCountdownEvent: (CountdownEvent) -> Unit,
    eventTimeLeftStates: List<EventCountdownState>,
): @Composable LazyItemScope.(Int) -> Unit = @Composable { index: Int ->
    val item = items[index]
    // The dismiss state is remembered inside this item's composition, so it persists while that
    // item recomposes.
    val state = rememberDismissState()
    // The delete is sent once per dismissal, not again on each recomposition.
    if (state.isDismissed(DismissDirection.EndToStart)) {
        // The key Unit keeps this effect from restarting for as long as the dismissed branch stays
        // composed.
        LaunchedEffect(Unit) { onCountdownEvent(CountdownEvent.OnDeleteEventCountdown(eventCountdown = item.eventCountdown)) }
    }
    // Only an end-to-start swipe is allowed. The card's elevation animates to 4.dp once a swipe
    // direction exists and back to 0.dp when there is none.
    SwipeToDismiss(
        state = state,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = UpcomingEventsListScreenThresholds,
        background = { UpcomingEventsListScreenSwipeBackground(dismissState = state) },
        dismissContent = {
            val elevation by animateDpAsState(
                if (state.dismissDirection != null) 4.dp else 0.dp, label = ""
            )
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterVertically),
                elevation = elevation
            ) {

                // This countdown is also a key of the remember below, so the click lambda is
                // rebuilt only when it or onCountdownEvent changes.
                val eventCountdown = eventTimeLeftStates[index].eventCountdown
                val eventTimeLeftState = eventTimeLeftStates[index]
                EventListTile(eventCountdownState = eventTimeLeftState,
                    onClick = remember(onCountdownEvent, eventCountdown) {
                        {
                            UpcomingEventsListScreenEventTileClick(
                                onCountdownEvent = onCountdownEvent,
                                eventCountdown = eventCountdown
                            )
                        }
                    })
            }
        }
    )
}
