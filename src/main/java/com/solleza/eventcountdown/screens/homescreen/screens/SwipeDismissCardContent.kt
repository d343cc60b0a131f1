/*
 * Draws the foreground card of a swipeable past-event row. The card's elevation animates between 0
 * and 4 dp depending on whether the shared dismiss state reports a swipe direction. Its inner
 * content comes from PastEventsListScreenCardContent, which receives the states list, the row
 * index, the event callback and dirty unchanged. invoke builds a composable lambda from content
 * and runs it with the caller's RowScope, Composer and changed flags.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState

import dagger.hilt.internal.UnsafeCasts.unsafeCast
import kotlin.jvm.functions.Function3

/**
 * dismissState is the same object the row passes to SwipeToDismiss, so reading its
 * dismissDirection here follows the live swipe.
 */
internal class SwipeDismissCardContent(
    private val dismissState: DismissState,
    private val eventTimeLeftStates: List<EventCountdownState>,
    private val index: Int,
    private val onCountdownEvent: (CountdownEvent) -> Unit,
    private val dirty: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The cast lets the freshly built composable lambda be called with an explicit composer and
     * changed value.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) =
        unsafeCast<Function3<RowScope, Composer, Int, Unit>>(content(rowScope, composer))
            .invoke(rowScope, composer, changed)

    // Composables may only be called from a composable lambda, so the card's body is one.
    private fun content(rowScope: RowScope, composer: Composer): @Composable RowScope.() -> Unit = {
        // Raise the card while it is being swiped
        val elevation =
            animateDpAsState(
                if (dismissState.dismissDirection != null) {
                    // For example, when a drag starts the direction becomes non-null and the
                    // elevation animates from 0 to 4 dp. When the direction returns to null it
                    // animates back to 0 dp.
                    4.dp
                } else {
                    0.dp
                },
                label = "",
            ).value
        with(rowScope) {
            // The with(rowScope) block makes align, a RowScope modifier, available, so the
            // full-width card is centred vertically in the row that SwipeToDismiss provides.
            Card(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                elevation = elevation,
                content = unsafeCast(
                    composableLambda(
                        composer,
                        -705876966,
                        true,
                        PastEventsListScreenCardContent(
                            eventTimeLeftStates,
                            index,
                            onCountdownEvent,
                            dirty,
                        ),
                    )),
            )
        }
    }
}
