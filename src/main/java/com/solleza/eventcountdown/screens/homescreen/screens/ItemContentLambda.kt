/*
 * Builds the body of one row in a lazy list of countdowns. The item at the given index is cast to
 * EventCountdownState and wrapped in a SwipeToDismiss that reacts only to end-to-start swipes, and
 * a dismissal sends a delete event for that item's countdown. invoke creates a composable lambda
 * from content and runs it with the caller's own Composer and changed flags.
 * PastEventsListSwipeBackground supplies the background and SwipeDismissCardContent supplies the
 * card, and both receive the same dismiss state as the row.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambda

import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState

import dagger.hilt.internal.UnsafeCasts.unsafeCast
import kotlin.collections.setOf
import kotlin.jvm.functions.Function4

/**
 * The opt-in covers SwipeToDismiss, DismissDirection and rememberDismissState, which Material
 * marks as experimental. The items list supplies the row data. eventTimeLeftStates,
 * onCountdownEvent and dirty are handed unchanged to the card content.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ItemContentLambda(
    private val items: List<Any?>,
    private val onCountdownEvent: (CountdownEvent) -> Unit,
    private val eventTimeLeftStates: List<EventCountdownState>,
    private val dirty: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * content is rebuilt on every call, and the cast lets it be called like a plain four-argument
     * function with the explicit composer. An index outside items throws, and so does an item that
     * is not an EventCountdownState.
     */
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        unsafeCast<Function4<LazyItemScope, Int, Composer, Int, Unit>>(content(composer))
            .invoke(lazyItemScope, index, composer, changed)

    // Composables may only be called from a composable lambda, so the row's body is one.
    private fun content(composer: Composer): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
        val item = items[index] as EventCountdownState
        val dismissState = rememberDismissState()
        // Swiping from end to start deletes the countdown
        // The delete is sent once per dismissal, not again on each recomposition.
        if (dismissState.isDismissed(DismissDirection.EndToStart)) {
            // Keyed on Unit, the effect starts when this branch first enters composition and does
            // not restart while the branch stays. It reports the countdown of the item captured
            // for this index.
            LaunchedEffect(Unit) { onCountdownEvent(CountdownEvent.OnDeleteEventCountdown(item.eventCountdown)) }
        }
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = PastEventsListSwipeThresholds,
            background = unsafeCast(
                composableLambda(
                    composer,
                    547561112,
                    true,
                    PastEventsListSwipeBackground(dismissState),
                )),
            dismissContent = unsafeCast(
                composableLambda(
                    composer,
                    960467319,
                    true,
                    SwipeDismissCardContent(
                        dismissState,
                        eventTimeLeftStates,
                        index,
                        onCountdownEvent,
                        dirty,
                    ),
                )),
        )
    }
}
