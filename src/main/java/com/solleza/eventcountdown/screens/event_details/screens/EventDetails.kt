/*
 * Draws one event from an EventDetailsState and forwards taps as CountdownEvents; it holds no
 * state of its own. A LaunchedEffect collects the UiEvent flow, turning Navigate into
 * navigateToEditScreenUiEvent and PopBackStack into onBackClick, and ignoring snackbars. The body
 * shows the emoji, title and description, a colored row of four count boxes, and the status text.
 * Until the state holds an event, the body stays empty.
 */
package com.solleza.eventcountdown.screens.event_details.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.event_details.state.EventDetailsState
import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.ui.theme.backgroundColor
import com.solleza.eventcountdown.ui.theme.textWhite
import com.solleza.eventcountdown.utils.CustomTopAppBar
import com.solleza.eventcountdown.utils.EmojiView
import com.solleza.eventcountdown.utils.HexCodeToComposeColor
import kotlinx.coroutines.flow.Flow

/**
 * One event with its live countdown. Edit and back go through onEvent; the view model answers on
 * eventDetailsUiEvent with Navigate (to the form) or PopBackStack.
 */
@Composable
fun EventDetails(
    onBackClick: () -> Unit,
    navigateToEditScreenUiEvent: (UiEvent.Navigate) -> Unit,
    eventDetailsUiEvent: Flow<UiEvent>,
    eventDetailsState: EventDetailsState,
    onEvent: (CountdownEvent) -> Unit
) {
    // Keyed on a constant, so collection starts once when the screen enters composition and stops
    // when it leaves; recomposition does not restart it.
    LaunchedEffect(key1 = true) {
        // Back is sent as OnBackStack rather than popped here, so the screen leaves only when a
        // PopBackStack arrives on this flow.
        eventDetailsUiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> navigateToEditScreenUiEvent(event)
                is UiEvent.PopBackStack -> onBackClick()
                is UiEvent.ShowSnackbar -> Unit
            }
        }
    }
    // Null while the event is loading; the edit button and the body are both skipped until it is
    // set.
    val eventCountdown = eventDetailsState.eventCountdown
    Scaffold(
        topBar = {
            CustomTopAppBar(
                title = { Text("Event Details", fontWeight = FontWeight.Medium) },
                navigation = {
                    IconButton(onClick = { onEvent(CountdownEvent.OnBackStack) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
                    }
                },
                action = {
                    if (eventCountdown != null) {
                        // Sends the form's route together with the loaded event, so the form that
                        // opens can be filled with this event.
                        IconButton(onClick = {
                            onEvent(CountdownEvent.OnEventClick(Screen.NewTask.route, eventCountdown))
                        }) {
                            Icon(Icons.Default.Edit, contentDescription = "edit")
                        }
                    }
                }
            )
        },
        containerColor = backgroundColor
    ) { innerPadding ->
        if (eventCountdown == null) return@Scaffold
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmojiView(emoji = eventCountdown.emoji, size = 48F)
            Text(text = eventCountdown.title, fontSize = 26.sp, fontWeight = FontWeight.Bold)
            Text(text = eventCountdown.description, modifier = Modifier.padding(top = 8.dp))
            // The row's background is the event's stored hex color; the white count text relies on
            // that color being dark.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp)
                    .background(HexCodeToComposeColor.getColorFromHexCode(eventCountdown.color)),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The four counts arrive as strings already computed in the state. The ticking
                // therefore comes from new states, not from this composable.
                CountBox(eventDetailsState.remainingDays, "Days")
                CountBox(eventDetailsState.remainingHours, "Hours")
                CountBox(eventDetailsState.remainingMinutes, "Minutes")
                CountBox(eventDetailsState.remainingSeconds, "Seconds")
            }
            // The status line sits under the counts in dark gray.
            Text(text = eventDetailsState.eventStatusText, fontSize = 20.sp, color = Color.DarkGray)
        }
    }
}

/**
 * One count above its unit label, both white so they read on the row's color.
 */
@Composable
private fun CountBox(count: String, unit: String) {
    Column(
        modifier = Modifier.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = count, color = textWhite, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Text(text = unit, color = textWhite, fontSize = 13.sp)
    }
}
