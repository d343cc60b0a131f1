/*
 * Shows a heading and a wrapping row of round color swatches, one for each entry in colors, and
 * reports taps to the view model. Each swatch fills with its hex-coded color inside a ring that
 * turns blue only when the entry equals addEditEventState.color. Tapping a swatch sends
 * OnColorChange with that entry, so the ring moves only when the caller passes in a new state.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel
import com.solleza.eventcountdown.ui.theme.colors
import com.solleza.eventcountdown.utils.HexCodeToComposeColor

/**
 * The view model defaults to the one Hilt supplies for the current scope, so callers usually pass
 * only the state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorPickerWidget(
    model: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Pick One Color",
            modifier = Modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        // Setting maxItemsInEachRow to Integer.MAX_VALUE means only the available width decides
        // where rows wrap.
        FlowRow(
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Integer.MAX_VALUE
        ) {
            // Modifier order shapes each swatch: a 30 dp blue or clear circle, then a 2 dp inset
            // leaving 26 dp, so the 28 dp size is held to 26 dp by the constraints and a 2 dp ring
            // shows around the fill.
            colors.forEach { item ->
                Box(
                    modifier =
                    Modifier
                        .padding(4.dp)
                        .size(30.dp)
                        .background(
                            color = if (addEditEventState.color == item) Color.Blue else Color.Transparent,
                            shape = CircleShape
                        )
                        .padding(2.dp)
                        .clickable {
                            // The raw entry is sent, the same value compared with the state to
                            // draw the ring.
                            model.onEvent(AddEditCountdownEvent.OnColorChange(item))
                        }
                        .size(28.dp)
                        .background(
                            color = HexCodeToComposeColor.getColorFromHexCode(item),
                            shape = CircleShape
                        ))
            }
        }
    }

}
