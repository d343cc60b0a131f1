/*
 * Shows a switch for the event end time and a row of boxes that open start and end time pickers on
 * the add/edit event form. Each picker callback turns the chosen hour and minute into an "HH:mm
 * AM/PM" string and passes it to the view model through onEvent. The boxes show their text from
 * addEditEventState, so a pick appears only after the view model updates that state. The end-time
 * box is shown only while eventEndTimeChecked is true.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import android.app.TimePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * The view model defaults to the Hilt-provided instance. The caller must pass addEditEventState,
 * which drives the switch, both box texts and the first end-time value.
 */
@Composable
fun StartAndEndTimerWidget(




    model: AddEditEventViewModel = hiltViewModel(),
    addEditEventState: AddEditEventState
) {


    Column(
        modifier = Modifier.padding(top = 14.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(),horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top

        ) {

            Text("End time", style = MaterialTheme.typography.bodyLarge,)
            // The switch holds no state of its own. It reflects eventEndTimeChecked and only
            // reports taps as OnEndCheckChange, so it flips only when the view model changes
            // state.
            Switch(checked = addEditEventState.eventEndTimeChecked, onCheckedChange = {

                model.onEvent(AddEditCountdownEvent.OnEndCheckChange(it))

            })

        }


        Row(modifier = Modifier
            .fillMaxWidth(),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top

        ) {



            val context = LocalContext.current

            // The formatted current time only seeds the local start string. The start box reads
            // addEditEventState instead.
            val currentTime = LocalTime.now()
            val formatter = DateTimeFormatter.ofPattern("HH:mm a", Locale.getDefault())
            val formattedTime = currentTime.format(formatter)

            // These values are read on each recomposition and become the initial selection of both
            // dialogs, so a picker opens at the current clock time, not at the last chosen time.
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            val eventStartTime = remember {
                mutableStateOf<String>(formattedTime)

            }

            // A new dialog is built on every recomposition of this row; it appears only when the
            // box click calls show().
            val timePickerDialog = TimePickerDialog(
                context,
                { _, hour: Int, minute: Int ->

                    var hours = "00"
                    // The hour arrives as 0 to 23 because the dialog is in 24-hour mode. The
                    // branches pad it to two digits, so 7 becomes "07" and 0 becomes "00".
                    if (hour == 0) {
                        hours = "00"
                    } else if (hour < 10) {
                        hours = "0$hour"
                    } else
                        hours = "$hour"
                    var minutes = "00"
                    // Minutes are padded the same way, so 5 becomes "05".
                    if (minute < 10) {
                        minutes = "0$minute"
                    } else
                        minutes = "$minute"

                    var am_or_pm = "AM"

                    // Hours 12 through 23 get PM, so 12:00 becomes "12:00 PM" and 0:15 becomes
                    // "00:15 AM".
                    if (hour >= 12) {
                        am_or_pm = "PM"
                    }
                    // The hour stays on the 24-hour clock while the AM/PM suffix is added, so
                    // 14:05 is stored as "14:05 PM" and 9:30 as "09:30 AM", the same shape as the
                    // "HH:mm a" pattern used for the initial value.
                    eventStartTime.value = "$hours:$minutes $am_or_pm"

                    // The start box text changes only after the view model writes this value back
                    // into eventStartTime.
                    model.onEvent(AddEditCountdownEvent.OnEventStartTimeChange(eventStartTime.value))

                },
                hour,
                minute,
                true // 24-hour format
            )


            // The local end value is seeded from the state's start time at first composition.
            // remember keeps that seed, so later start changes don't reset it.
            val eventEndTime = remember {
                mutableStateOf<String>(addEditEventState.eventStartTime)

            }

            val endTimePickerDialog = TimePickerDialog(
                context,
                { _, hour: Int, minute: Int ->

                    var hours = "00"
                    if (hour == 0) {
                        hours = "00"
                    } else if (hour < 10) {
                        hours = "0$hour"
                    } else
                        hours = "$hour"
                    var minutes = "00"
                    if (minute < 10) {
                        minutes = "0$minute"
                    } else
                        minutes = "$minute"

                    var am_or_pm = "AM"

                    if (hour >= 12) {
                        am_or_pm = "PM"
                    }
                    // This uses the same formatting as the start picker, so 18:40 is stored as
                    // "18:40 PM".
                    eventEndTime.value = "$hours:$minutes $am_or_pm"

                    model.onEvent(AddEditCountdownEvent.OnEventEndTimeChange(eventEndTime.value))

                },
                hour,
                minute,
                true // 24-hour format
            )



            // Both columns have weight 1 and the spacer has 0.08. With both shown, each column
            // gets 1/2.08 of the width, about 48 percent.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {





                AddEditCustomBox(
                    modifier = Modifier.fillMaxWidth(), onClick = { timePickerDialog.show()
                    }, text = addEditEventState.eventStartTime,
                    title = "Start Time",
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = "down"
                )


            }
            Spacer(modifier = Modifier.weight(0.08f))

            // Turning the switch off only hides the end box. Nothing here clears eventEndTime in
            // the state.
            if (addEditEventState.eventEndTimeChecked) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {


                    AddEditCustomBox(
                        modifier = Modifier.fillMaxWidth(), onClick = { endTimePickerDialog.show()
                        }, text = addEditEventState.eventEndTime,
                        title = "End Time",
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = "enddown"
                    )

                }
            }

        }

    }
}
