@file:JvmName("AddEditEventStateKt")

package com.solleza.eventcountdown.screens.add_edit_event_countdown.state

import com.solleza.eventcountdown.data.data_class.EventCountdown

const val RANDOM_TIME_LEFT = 98989894
/**
 * Missing values are filled in here: eventTimeLeft falls back to RANDOM_TIME_LEFT. A null id stays
 * null, so Room generates a new one on insert.
 */
fun AddEditEventState.toEventCountdown() :EventCountdown {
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
