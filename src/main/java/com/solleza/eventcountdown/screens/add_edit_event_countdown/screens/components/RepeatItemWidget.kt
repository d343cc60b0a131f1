/*
 * Renders the repeat section of the add/edit countdown form: a labelled switch and, while it is
 * on, a dropdown of repeat schedules. Both the switch position and the shown schedule come from
 * the AddEditEventState passed in. User choices go to the view model through onEvent rather than
 * into local state. The only local state is the dropdown's open/closed flag.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel

/**
 * The switch only reports the requested value; what it shows changes once the caller passes back a
 * state with an updated repeatEventChecked.
 */
@Composable
fun EventRepeatWidget(
    model: AddEditEventViewModel = hiltViewModel(), addEditEventState: AddEditEventState
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Repeat", modifier = Modifier.padding(top = 10.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            Switch(
                checked = addEditEventState.repeatEventChecked,
                onCheckedChange = {
                    model.onEvent(AddEditCountdownEvent.OnRepeatCheckChange(checked = it))
                },
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // Turning repeat off removes RepeatEventWidget from composition, which discards its
        // remembered expanded flag, so the menu starts closed when it is shown again.
        if (addEditEventState.repeatEventChecked) {
            RepeatEventWidget(state = addEditEventState)
        }


    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RepeatEventWidget(
    model: AddEditEventViewModel = hiltViewModel(), state: AddEditEventState
) {
    // These labels are sent verbatim in OnChangedRepeatEvent, so each pick hands the view model
    // one of these exact strings.
    val repeatEventList = arrayOf("Every Day", "Every Week", "Every Month", "Every Year")

    // remember keeps the open/closed flag across recompositions; it starts closed.
    var expanded by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier.fillMaxWidth()
        , contentAlignment = Alignment.TopStart
    ) {

        // The callback ignores the value it receives and flips the flag, so tapping the anchor
        // opens a closed menu and closes an open one.
        ExposedDropdownMenuBox(
            expanded = expanded, onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier.fillMaxWidth()
        )
        {

            // menuAnchor ties this box to the dropdown for positioning and toggling; the outer
            // padding sits outside the white rounded background and the inner padding inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .menuAnchor()
                    .background(Color.White, RoundedCornerShape(40.dp))
                    .padding(horizontal = 14.dp, vertical = 15.dp)
            ) {
                // The anchor shows whatever schedule text the state holds, not a locally stored
                // selection.
                Text(
                    text = state.repeatEventScheduler, style = MaterialTheme.typography.bodyLarge
                )
            }


            // exposedDropdownSize(true) sizes the menu to the anchor's width, and a dismiss only
            // closes the menu without changing the schedule.
            ExposedDropdownMenu(expanded = expanded,
                onDismissRequest = {
                    expanded = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .exposedDropdownSize(true)
            ) {
                // A click closes the menu and then reports the item, so picking "Every Week" sends
                // OnChangedRepeatEvent("Every Week").
                repeatEventList.forEach { item: String ->
                    DropdownMenuItem(text = {
                        Text(text = item)
                    }, onClick = {
                        expanded = false
                        model.onEvent(AddEditCountdownEvent.OnChangedRepeatEvent(item))
                    })
                }
            }

        }
    }


}
