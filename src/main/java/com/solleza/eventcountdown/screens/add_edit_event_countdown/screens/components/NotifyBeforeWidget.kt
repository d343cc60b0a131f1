/*
 * Shows a "Notify Before" field that opens a menu of options taken from the view model's list, and
 * sends the picked option back to the view model as an event. The field's text comes from the
 * passed-in state, not from the menu, so a new choice appears only once the caller recomposes with
 * updated state.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel

@Composable
fun NotifyBeforeDropdownMenuBox(
    model: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState
){
    // Open/closed flag starts closed and survives recomposition through remember.
    val expanded = remember { mutableStateOf(false) }
    // Collection runs only while the lifecycle is at least started, and reading the value
    // recomposes the menu when the list changes; an empty list opens an empty menu.
    val list  =  model.notifyBeforeListState.collectAsStateWithLifecycle().value
    Box(modifier = Modifier.fillMaxWidth()) {
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = !expanded.value },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // menuAnchor positions the menu under this box, and exposedDropdownSize(true) below
            // gives the menu the anchor's width.
            AddEditCustomBox(
                Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                { expanded.value = !expanded.value },
                text = addEditEventState.notifyBeforeTime,
                title = "Notify Before",
                imageVector = Icons.Default.Notifications,
                contentDescription = "timer"
            )

            ExposedDropdownMenu(
                expanded = expanded.value,
                // A tap outside or back closes the menu, as do an item selection and an anchor tap.
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .exposedDropdownSize(true),

                ) {
                // Each item closes the menu first, then sends its string unchanged; duplicate
                // strings show as separate, identical items.
                list.forEach { text ->
                    DropdownMenuItem(text = { Text(text) }, onClick = {
                        expanded.value = false
                        model.onEvent(event = AddEditCountdownEvent.OnChangedNotifyBefore(text))
                    }
                    )
                }
            }
        }
    }
}
