/*
 * Renders the labelled title input. The field's value comes from addEditEventState.title, and
 * every edit is sent to the view model as a title-change event. The shown text updates only after
 * new state is passed back in.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel

/**
 * hiltViewModel() is only the default; the passed instance should be the one producing
 * addEditEventState.
 */
@Composable
fun TitleWidget(
    viewModel: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState,
) {

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current
        Text(text="Title", style = MaterialTheme.typography.bodyLarge)
        // Next moves focus to the next focusable element below. The Done lambda is empty, so that
        // key action leaves focus where it is.
        CustomTextInputField(
            value = addEditEventState.title,
            onTextChanged = { viewModel.onEvent(AddEditCountdownEvent.OnTitleChange(it)) },
            onNext = { focusManager.moveFocus(FocusDirection.Down) },
            onDone = { },
            placeholder = "title"
        )
    }
}
