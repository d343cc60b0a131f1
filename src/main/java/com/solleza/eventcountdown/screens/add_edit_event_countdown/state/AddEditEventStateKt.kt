@file:JvmName("AddEditEventStateKt")

package com.solleza.eventcountdown.screens.add_edit_event_countdown.state

import com.solleza.eventcountdown.data.data_class.EventCountdown

import java.time.LocalDateTime

const val RANDOM_TIME_LEFT = 98989894
/**
 * Missing values are filled in here: eventTimeLeft falls back to RANDOM_TIME_LEFT, and a null id
 * becomes the nanosecond field of the current time.
 */
fun AddEditEventState.toEventCountdown() :EventCountdown {
    // That nanosecond value ranges from 0 to 999,999,999, so two events saved in different seconds
    // can get the same id.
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
        id =  id ?: LocalDateTime.now().nano // generate ID
    )
}
