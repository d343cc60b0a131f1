/*
 * Holds the add/edit event form state, with defaults taken from the current time, and maps it to
 * an EventCountdown for storage. The defaults form a chain: currentDate sets formattedStartTime,
 * which seeds eventStartTime, which in turn seeds eventEndTime, so a new state starts and ends at
 * the same minute.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.state

import com.solleza.eventcountdown.data.data_class.EventCountdown
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Passing a null currentDate or timeFormatter without also giving formattedStartTime throws at the
 * !!. The "HH:mm a" pattern at 14:05 yields "14:05" plus the locale's PM marker. Because copy()
 * keeps existing values, changing eventStartTime later does not move eventEndTime.
 */
data class AddEditEventState(
    private val currentDate: LocalDateTime? = LocalDateTime.now(),
    private val timeFormatter: DateTimeFormatter? = DateTimeFormatter.ofPattern(
        "HH:mm a", Locale.getDefault()
    ),
    private val formattedStartTime: String = currentDate?.format(timeFormatter)!!,
    val topBarTitle: String = "Create Event",
    val id: Int? = null,
    val title: String = "",
    val description: String = "",
    val color: String = "",
    val emoji: String = "🙂",
    val eventDate: String = (currentDate?.toLocalDate()).toString(),
    val eventStartTime: String = formattedStartTime,
    val eventEndTime: String = eventStartTime,
    val notifyBeforeTime: String = "30 Minutes",
    val repeatEventScheduler: String = "Every Day",
    val repeatEventChecked: Boolean = false,
    val isEventScheduledBeforeThirtyMinutes: Boolean = true,
    val eventEndTimeChecked: Boolean = false,
    val eventTimeLeft: Int? = null
)

const val RANDOM_TIME_LEFT = 98989894
/**
 * Missing values are filled in here: eventTimeLeft falls back to RANDOM_TIME_LEFT. A null id stays
 * null, so Room generates a new one on insert.
 */
fun AddEditEventState.toEventCountdown() :EventCountdown {
    // Only form values are copied: topBarTitle and the private time helpers never reach the stored
    // entity.
    return EventCountdown(
        title = title,
        description = description,
        color = color,
        eventDate = eventDate,
        eventTimeLeft = eventTimeLeft ?: RANDOM_TIME_LEFT,
        startEventTime = eventStartTime,
        endEventTime = eventEndTime,
        notifyBefore = notifyBeforeTime,
        isEventScheduledBeforeThirtyMinutes = isEventScheduledBeforeThirtyMinutes,
        isEventRepeating = repeatEventChecked,
        repeatEventScheduler = repeatEventScheduler,
        emoji = emoji,
        id =  id
    )
}
