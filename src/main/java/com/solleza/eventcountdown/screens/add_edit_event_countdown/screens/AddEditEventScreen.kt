/*
 * Renders the add/edit countdown form and routes one-shot UI events from a flow to navigation
 * callbacks and a snackbar. AddEditEventScreen starts collecting uiEvent once, then lays out a
 * Scaffold whose LazyColumn shows one form widget per item, each given the same AddEditEventState.
 * Save sends OnSaveEventClick through the addEditCountdownEvent callback. TopBar shows
 * state.topBarTitle and sends OnBackStack straight to a Hilt-provided AddEditEventViewModel, not
 * through that callback.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.ColorPickerWidget
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.DatePickerWidget
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.DescriptionWidget
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.EventRepeatWidget
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.NotifyBeforeDropdownMenuBox
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.StartAndEndTimerWidget
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components.TitleWidget
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel
import com.solleza.eventcountdown.ui.theme.backgroundColor
import com.solleza.eventcountdown.utils.CustomButton
import com.solleza.eventcountdown.utils.CustomTopAppBar

import kotlinx.coroutines.flow.Flow

/**
 * Holds no form state of its own: it draws whatever addEditEventState holds and reports actions
 * only through the passed callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddEditEventScreen(
    onPopBackStack: (String, Boolean) -> Unit,
    addEditCountdownEvent: (AddEditCountdownEvent) -> Unit,
    onNavigate: (UiEvent.Navigate) -> Unit,
    addEditEventState: AddEditEventState,
    uiEvent: Flow<UiEvent>
) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing is
    // not lost when the state changes.
    val snackBarHostState = remember { SnackbarHostState() }

    // The constant key launches the collector once, when the screen enters composition, and
    // recomposition does not restart it. The coroutine is cancelled when the screen leaves
    // composition. A new uiEvent flow passed in later is not picked up, because the key never
    // changes.
    LaunchedEffect(key1 = true) {
        // Events are handled one at a time. showSnackbar suspends until the snackbar is dismissed,
        // so any navigation event behind it waits until then.
        uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> onNavigate(event)
                is UiEvent.PopBackStack -> {
                    // Missing values get defaults. For example, PopBackStack(route = null,
                    // inclusive = null) becomes onPopBackStack(Screen.EventDetails.route, false).
                    val route = event.route ?: Screen.EventDetails.route
                    onPopBackStack(route, event.inclusive ?: false)
                }

                is UiEvent.ShowSnackbar -> snackBarHostState.showSnackbar(
                    event.message,
                    event.action
                )
            }
        }
    }

    // innerPadding from the Scaffold goes to the list first, so the top bar does not cover the
    // first widgets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar(state = addEditEventState) },
        snackbarHost = { SnackbarHost(snackBarHostState) },
        containerColor = backgroundColor
    ) { innerPadding ->
        LazyColumn(modifier = Modifier
            .padding(innerPadding)
            .padding(12.dp)) {
            // Each widget is its own lazy item, so off-screen ones are not composed until scrolled
            // into view.
            item { TitleWidget(addEditEventState = addEditEventState) }
            item { DescriptionWidget(addEditEventState = addEditEventState) }
            item { DatePickerWidget(addEditEventState = addEditEventState) }
            item { StartAndEndTimerWidget(addEditEventState = addEditEventState) }
            item { EventRepeatWidget(addEditEventState = addEditEventState) }
            item { ColorPickerWidget(addEditEventState = addEditEventState) }
            // When isEventScheduledBeforeThirtyMinutes is true, the reminder dropdown is left out
            // and the list has one item fewer.
            if (!addEditEventState.isEventScheduledBeforeThirtyMinutes) {
                item { NotifyBeforeDropdownMenuBox(addEditEventState = addEditEventState) }
            }
            // The emoji bottom sheet sits in the list as an ordinary item, after the colour
            // picker.
            item { EmojiSelectionBottomSheetModal(addEditEventState = addEditEventState) }
            item {
                // Save only sends the event. Validation and any navigation after it come back
                // through uiEvent.
                CustomButton(
                    color = Color.Black,
                    onTap = { addEditCountdownEvent(AddEditCountdownEvent.OnSaveEventClick) },
                    title = "Save",
                    modifier = Modifier.padding(vertical = 20.dp)
                )
            }
        }
    }
}

/**
 * hiltViewModel() as a default argument resolves the view model from the nearest
 * ViewModelStoreOwner. Back presses therefore reach that instance directly instead of going
 * through the screen's callbacks.
 */
@Composable
private fun TopBar(
    model: AddEditEventViewModel = hiltViewModel(),
    state: AddEditEventState,
) {
    CustomTopAppBar(
        modifier = Modifier.padding(horizontal = 10.dp),
        title = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box aligns content at TopStart, but align(Center) on the Text overrides that
                // and centres the title. maxLines = 1 cuts a long title to a single line.
                Text(
                    text = state.topBarTitle,
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        },
        navigation = {
            IconButton(
                onClick = { model.onEvent(AddEditCountdownEvent.OnBackStack) },
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.White)
            ) {
                // A null contentDescription gives the back arrow no spoken label for accessibility
                // services.
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.Black
                )
            }
        },
        action = {}
    )
}
