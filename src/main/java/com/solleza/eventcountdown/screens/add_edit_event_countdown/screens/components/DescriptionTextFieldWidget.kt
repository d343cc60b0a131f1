/*
 * Renders the labelled description input for the add/edit countdown screen. The field shows the
 * text held in addEditEventState and sends each edit to the view model as a description-change
 * event. The text on screen changes only once that state is updated and passed back in.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel

/**
 * With no viewModel argument, hiltViewModel() supplies one. Edits reach the screen only if that
 * instance is the one producing addEditEventState.
 */
@Composable
fun DescriptionWidget(
    viewModel: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current
        Text(
            text = "Description", modifier = Modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        // Next and Done both clear focus, so either key ends editing here instead of moving to
        // another field.
        CustomTextInputField(
            value = addEditEventState.description,
            onTextChanged = { viewModel.onEvent(AddEditCountdownEvent.OnDescriptionChange(it))},
            onNext = { focusManager.clearFocus()},
            onDone = { focusManager.clearFocus()},
            placeholder = "description"
        )
    }
}
