/*
 * Shows the event's date in a clickable box and opens a platform date dialog set to today when the
 * box is tapped. A picked date is formatted as yyyy-MM-dd and sent to the view model as an
 * OnEventDateChange event. The box's text comes from addEditEventState.eventDate, not from the
 * dialog, so it only updates once that state changes.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel
import java.util.Calendar
import java.util.Date

@Composable
fun DatePickerWidget(
    model: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        val context = LocalContext.current
        // Calendar.getInstance already holds the current time, so year, month and day are today's
        // date, and the later assignment of Date() does not change them.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based (January is 0), which is also the form DatePickerDialog
        // takes for its starting month.
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar.time = Date()
        val datePickerDialog = DatePickerDialog(
            context, { _, year: Int, month: Int, dayOfMonth: Int ->
                // Builds a yyyy-MM-dd string with zero-padded month and day
                val dateStr = "$year-${
                    if ((month + 1) < 10) "0${month + 1}" else (month + 1)
                }-${if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth}"
                // The picker also reports a zero-based month, hence the +1 above: month 2 with day
                // 5 becomes "-03-05" after the year.
                model.onEvent(AddEditCountdownEvent.OnEventDateChange(dateStr))
            }, year, month, day
        )
        // Tapping the box only shows the dialog, and the new date reaches this box through the
        // state after the view model handles the event.
        AddEditCustomBox(modifier = Modifier.fillMaxWidth(),
            onClick = { datePickerDialog.show() },
            text = addEditEventState.eventDate,
            title = "Date",
            imageVector = Icons.Default.DateRange,
            contentDescription = "date")

    }
}
