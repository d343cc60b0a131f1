/*
 * Lists past events in a lazy column, one item per EventCountdownState, keyed by the stored event
 * id. Navigate events reach onNavDetailsScreen through CollectNavigateEvents. The two classes wrap
 * composable lambdas as plain Function3 and Function2 objects: one draws the upcoming tab's swipe
 * background, and the other draws the tile at a given index, which sends the same details click
 * the upcoming tab sends.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.screens.components.EventListTile
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState
import dagger.hilt.internal.UnsafeCasts.unsafeCast
import kotlinx.coroutines.flow.Flow

/**
 * The past tab, built from the list pieces ItemContentLambda, SwipeDismissCardContent,
 * ItemKeyLambda and ItemContentTypeLambda.
 */
@Composable
fun PastEventsListScreen(
    pastEventStates: List<EventCountdownState>,
    onEvent: (CountdownEvent) -> Unit,
    onNavDetailsScreen: (UiEvent.Navigate) -> Unit,
    uiEvent: Flow<UiEvent>
) {
    // Started before the list so a tap's Navigate answer is already being collected.
    CollectNavigateEvents(uiEvent, onNavDetailsScreen)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The key uses id!!, so every listed event must have a stored id; a null id throws here.
        // Stable keys keep each tile's state with its event when rows above it change.
        items(
            count = pastEventStates.size,
            key = ItemKeyLambda({ _, item -> (item as EventCountdownState).eventCountdown.id!! }, pastEventStates)
                    as (Int) -> Any,
            contentType = ItemContentTypeLambda(pastEventStates) as (Int) -> Any?,
            itemContent = ItemContentLambda(pastEventStates, onEvent, pastEventStates, 0)
                    as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}

/**
 * Shares the upcoming tab's half-width swipe threshold.
 */
internal val PastEventsListSwipeThresholds = UpcomingEventsListScreenThresholds

/**
 * Swipe background of a past tile, in the slot form composableLambda takes.
 */
internal class PastEventsListSwipeBackground(
    private val dismissState: DismissState,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Draws the same red delete background as the upcoming tab, driven by the given dismissState.
     */
    private val content: @Composable RowScope.() -> Unit = {
        UpcomingEventsListScreenSwipeBackground(dismissState)
    }

    /**
     * Casts the composable lambda to its Function3 shape and calls it with the caller's composer
     * and changed flags, so this object can be passed where that plain function type is expected.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) =
        unsafeCast<Function3<RowScope, Composer, Int, Unit>>(content).invoke(rowScope, composer, changed)
}

/**
 * Card body of a past tile: the tile at index, opening the event's details on a tap.
 */
internal class PastEventsListScreenCardContent(
    private val eventTimeLeftStates: List<EventCountdownState>,
    private val index: Int,
    private val onCountdownEvent: (CountdownEvent) -> Unit,
    private val dirty: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Reads the list at index each time it runs, so index must lie within eventTimeLeftStates; the
     * tap passes that entry's stored event.
     */
    private val content: @Composable () -> Unit = {
        val eventTimeLeftState = eventTimeLeftStates[index]
        EventListTile(eventCountdownState = eventTimeLeftState, onClick = {
            UpcomingEventsListScreenEventTileClick(onCountdownEvent, eventTimeLeftState.eventCountdown)
        })
    }

    /**
     * Same cast as the background class, for a composable lambda with no receiver.
     */
    override fun invoke(composer: Composer, changed: Int) =
        unsafeCast<Function2<Composer, Int, Unit>>(content).invoke(composer, changed)
}
