/*
 * Backs the home screen by turning the repository's event stream into two observable lists of
 * countdown states: one for events not yet flagged as past, and one for events that are. Each time
 * the stream emits, every event goes through getEventData. That method picks the largest whole
 * unit (days, hours, minutes, seconds) left before the start or, once the start is reached, a
 * started or passed status. Computing that status also writes back to the repository: a finished
 * non-repeating event is re-inserted flagged as past, and a repeating event is re-inserted at its
 * next occurrence. Screen actions become navigation events sent through a channel, or deletions.
 */
package com.solleza.eventcountdown.screens.homescreen.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solleza.eventcountdown.alarm_reminder.AlarmScheduler
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository
import com.solleza.eventcountdown.data.data_class.EventCountdown
import com.solleza.eventcountdown.firebase.AnalyticsWrapper
import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState
import com.solleza.eventcountdown.utils.TimeFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies both dependencies; the repository feeds every list and takes all writes, while the
 * alarm scheduler is used only when an event is deleted.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: EventCountdownRepository,
    private val alarmScheduler: AlarmScheduler
) : ViewModel() {


    /**
     * Declared var because init assigns it twice: first the plain filtered list, then a flow that
     * rebuilds every item through getEventData.
     */
    var upcomingEventCountdownState: StateFlow<List<EventCountdownState>>
    var pastEventCountdownState: StateFlow<List<EventCountdownState>>
    /**
     * Property initializers and init blocks run in declaration order, so this must stay above the
     * init block, which reads it; moving it below would leave it null there.
     */
    private val eventList = repository.getAllEvents()

    /** sending UI Events to Navigate between different pages/Routes **/
    private val _uiEvent = Channel<UiEvent>()
    /**
     * The default Channel has no buffer, so each send suspends until the screen receives it, and
     * receiveAsFlow hands each event to a single collector rather than broadcasting it.
     */
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Both lists use WhileSubscribed with no timeout, so the repository flow is collected only
     * while the screen collects the final flows, and each list starts empty until the first
     * emission.
     */
    init {

        // First stage: keeps events whose flag equals false and wraps each in a default state that
        // carries only the event; the second stage below replaces these states.
        upcomingEventCountdownState =
            eventList
                .map { list ->
                    list.filter { it.isEventPasted == false }
                        .map { EventCountdownState(it) }
                }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    emptyList()
                )

        // Already-passed events also go through getEventData on every emission, so the flag check
        // in updateDatabaseWhileEventPast is what keeps them from being re-inserted each time.
        pastEventCountdownState = eventList.map { list ->
            list.filter { it.isEventPasted == true }
                .map { EventCountdownState(it) }
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                emptyList()
            )

        /** Updating the upcoming Events and Past events countdown State separately ***/
        upcomingEventCountdownState =
            upcomingEventCountdownState.map { list ->
                list.map {
                    // Countdown values are computed at the moment of this emission, and any
                    // repository write getEventData starts happens as a side effect of building
                    // this list.
                    getEventData(it.eventCountdown)
                }
            }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    emptyList()
                )

        pastEventCountdownState =
            pastEventCountdownState.map { list ->
                list.map {
                    getEventData(it.eventCountdown)
                }
            }
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(),
                    emptyList()
                )
    }

    /** Different Events that occurs on Home Screen **/
    fun onCountdownEvent(event: CountdownEvent) {
        // Navigation cases only queue a UiEvent; the delete case is the only one that touches the
        // repository.
        when (event) {    //when is a way to compare instances of event class
            is CountdownEvent.OnEventClick -> {
                // The route gets the event id as a query argument, so a route "r" and id 5 become
                // "r?eventId=5".
                sendUiEvent(
                    UiEvent.Navigate(
                        route = "${event.route}?eventId=${event.eventCountdown.id}"
                    )
                )
            }

            is CountdownEvent.OnDeleteEventCountdown -> {
                // The three steps run in order in one coroutine, so an exception from deleteEvent
                // skips the alarm cancel and the analytics call.
                viewModelScope.launch {
                    repository.deleteEvent(event.eventCountdown)
                    // Cancel the alarms that were attached to this event.
                    alarmScheduler.cancel(event.eventCountdown)
                    AnalyticsWrapper.onEventDeleted()
                }
            }

            is CountdownEvent.NewEventCreateClick -> {
                sendUiEvent(
                    UiEvent.Navigate(
                        route = Screen.NewTask.route
                    )
                )
            }

            is CountdownEvent.OnBackStack -> {
                sendUiEvent(
                    UiEvent.PopBackStack(
                        route =Screen.Home.route,
                        null
                    )
                )

            }
        }
    }

    /**
     * Launching lets callers stay non-suspending while the rendezvous send waits for the
     * collector; the coroutine is cancelled if the ViewModel is cleared first.
     */
    private fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    /**
     * Returns a countdown in the largest whole unit left before the start, or, once no positive
     * time is left, the started or passed state from updateEventText, with possible repository
     * writes started in the background.
     */
    internal fun getEventData(event: EventCountdown): EventCountdownState {

        var dayRemaining: String
        var hourRemaining: String
        var timeRemaining = String()
        val mEndEventTime: Long
        val mStartEventTime: Long

        // The millisecond difference below compares this clock reading with the start time, as
        // milliseconds from the Date-like value TimeFormatter returns.
        val currentTime = Calendar.getInstance()

        val startEventTime =
            TimeFormatter.convertDateToSimpleDate(
                event.eventDate,
                event.startEventTime
            )

        val endEventTime =
            TimeFormatter.convertDateToSimpleDate(
                event.eventDate,
                event.endEventTime
            )

        val differentStartTimeAndCurrentTime =
            startEventTime.time - currentTime.timeInMillis

        // TimeUnit conversions truncate toward zero, and the modulo keeps only the remainder
        // within the next unit up: 90,061,000 ms gives 1 day, 1 hour, 1 minute, 1 second, so the
        // Days branch shows "1".
        val differentStartTimeAndCurrentTimeInDays =
            TimeUnit.MILLISECONDS.toDays(differentStartTimeAndCurrentTime)
        val differentStartTimeAndCurrentTimeInHours =
            TimeUnit.MILLISECONDS.toHours(differentStartTimeAndCurrentTime) % 24
        val differentStartTimeAndCurrentTimeInMinutes =
            TimeUnit.MILLISECONDS.toMinutes(differentStartTimeAndCurrentTime) % 60
        val differentStartTimeAndCurrentTimeInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(differentStartTimeAndCurrentTime) % 60

        // Branches are tried from the largest unit down, so 3,700,000 ms (0 days, 1 hour, 1
        // minute) shows "1" Hours and drops the minutes; a negative difference makes every field
        // zero or negative, so none matches.
        when {
            // If at least one day is left then we use days to show up the countdown
            differentStartTimeAndCurrentTimeInDays >= 1 -> {
                dayRemaining = "$differentStartTimeAndCurrentTimeInDays"
                // The count goes into daysRemaining whatever the unit; showTimeRemaining carries
                // the unit label.
                return EventCountdownState(
                    eventCountdown = event,
                    daysRemaining = dayRemaining,
                    showTimeRemaining = "Days",
                    eventDateAndStartTime = event.eventDate + " " + event.startEventTime
                )
            }
            // If at least one hour is left then we use hours to show up the countdown
            differentStartTimeAndCurrentTimeInHours >= 1 -> {
                hourRemaining = "$differentStartTimeAndCurrentTimeInHours"
                return EventCountdownState(
                    eventCountdown = event,
                    daysRemaining = hourRemaining,
                    showTimeRemaining = "Hours",
                    eventDateAndStartTime = event.eventDate + " " + event.startEventTime
                )
            }
            // If at least one minute is left then we use minutes to show up the countdown
            differentStartTimeAndCurrentTimeInMinutes >= 1 -> {
                timeRemaining = "$differentStartTimeAndCurrentTimeInMinutes"
                return EventCountdownState(
                    eventCountdown = event,
                    daysRemaining = timeRemaining,
                    showTimeRemaining = "Minutes",
                    eventDateAndStartTime = event.eventDate + " " + event.startEventTime
                )
            }
            // If any seconds are left then we use seconds to show up the countdown
            differentStartTimeAndCurrentTimeInSeconds > 0 -> {
                timeRemaining = "$differentStartTimeAndCurrentTimeInSeconds"
                return EventCountdownState(
                    eventCountdown = event,
                    daysRemaining = timeRemaining,
                    showTimeRemaining = "Seconds",
                    eventDateAndStartTime = event.eventDate + " " + event.startEventTime
                )
            }
        }
        // When there's no time left before the event starts.
        mStartEventTime = startEventTime.time
        // Reached when the truncated difference has no positive whole unit, including when the
        // start is already behind the current time.
        mEndEventTime = endEventTime.time
        return updateEventText(
            event,
            currentTime.timeInMillis,
            mStartEventTime,
            mEndEventTime
        )
            .apply {
                // Runs for a repeating event whether the state is started or passed, so the event
                // is rescheduled as soon as its start is reached, while the returned state still
                // shows the current status.
                if (event.isEventRepeating)
                    getRepeatedEventTimer(this)
            }
    }

    // When a non-repeating event is past, it is marked as passed in the database.
    private fun updateDatabaseWhileEventPast(
        currentTime: Long,
        mEndEventTime: Long,
        event: EventCountdown
    ) {
        // Once the event's end time has gone by, the same event is inserted again
        // with the isPasted flag set.
        val endTimeDiff = mEndEventTime - currentTime
        // An end time equal to now does not count as past; only a strictly negative difference
        // triggers the write.
        if (endTimeDiff < 0) {
            viewModelScope.launch {
                // Writes only for an event not yet flagged and not repeating, so a passed event in
                // the past list is not re-inserted on each recomputation, and repeating events are
                // left to getRepeatedEventTimer.
                if (event.isEventPasted == false && event.isEventRepeating == false)
                    repository.insertEvent(
                        event.copy(
                            isEventPasted = true
                        )
                    )
            }
        }
    }

    private fun updateEventText(
        event: EventCountdown,
        // Current time
        currentTime: Long,
        // Start time of the event
        mStartEventTime: Long,
        // End time of the event
        mEndEventTime: Long
    ): EventCountdownState {
        // Started means now is strictly after the start and strictly before the end; with start
        // 1000 and end 5000, now 1001 is started and now 5000 falls to the passed branch.
        return if (
            mStartEventTime + 1 <= currentTime &&
            currentTime < mEndEventTime
        ) {
            EventCountdownState(
                event,
                eventDateAndStartTime = "Event has been started",
                timeStatus = "Started"
            )
        } else {
            // Called for every non-started case, but it only writes when the end time has gone by.
            updateDatabaseWhileEventPast(
                currentTime,
                mEndEventTime,
                event
            )
            return EventCountdownState(
                event,
                eventDateAndStartTime = "Event has been passed",
                timeStatus = "Passed"
            )
        }

    }

    // After a repeating event we increase the event start time and event date
    // as per the Scheduler.
    private fun getRepeatedEventTimer(countdownState: EventCountdownState) {
        // Captured before the coroutine starts, so the difference is measured from the call, not
        // from when the coroutine runs.
        val currentTime = LocalDateTime.now()
        val eventCountdown = countdownState.eventCountdown
        var difference: Long
        var convertTimeInLocalDateDay: LocalDateTime
        var convertTimeInLocalDateWeek: LocalDateTime
        var convertTimeInLocalDateMonth: LocalDateTime
        var convertTimeInLocalDateYear: LocalDateTime
        // Runs in the background, so getEventData has already returned its state before the
        // rescheduled event is written.
        viewModelScope.launch {

            // Next occurrence when the event repeats every day.
            convertTimeInLocalDateDay =
                TimeFormatter.convertEventDateToLocalDate(
                    eventCountdown.eventDate,
                    eventCountdown.startEventTime
                )
                    .plusDays(1)

            // Next occurrence when the event repeats every week.

            convertTimeInLocalDateWeek =
                TimeFormatter.convertEventDateToLocalDate(
                    eventCountdown.eventDate,
                    eventCountdown.startEventTime
                )
                    .plusWeeks(1)


            // Next occurrence when the event repeats every month.

            convertTimeInLocalDateMonth =
                TimeFormatter.convertEventDateToLocalDate(
                    eventCountdown.eventDate,
                    eventCountdown.startEventTime
                )
                    .plusMonths(1)


            // Next occurrence for any other scheduler, one year later.

            convertTimeInLocalDateYear =
                TimeFormatter.convertEventDateToLocalDate(
                    eventCountdown.eventDate,
                    eventCountdown.startEventTime
                )
                    .plusYears(1)


            // The difference between the next occurrence and the current time is taken in seconds,
            // then the event date, start time and daysLeft are updated in the database.
            when (eventCountdown.repeatEventScheduler) {
                "Every Day" -> {

                    // Duration.between is negative when the next occurrence is after now, and abs
                    // removes the sign: with the next start one day ahead and now two hours after
                    // the old start, this gives 79,200 seconds.
                    difference =
                        abs(Duration.between(convertTimeInLocalDateDay, currentTime).seconds)
                    Log.d("diff seconds", "difference: $difference")
                    // The next occurrence is always the stored date plus one period, not a date
                    // computed from now, so after several missed periods the written date can
                    // still be behind the current time.
                    getRepeatedEventDateAndTime(convertTimeInLocalDateDay).apply {
                        updateDataIntoDb(
                            eventCountdown = eventCountdown,
                            repeatedEventDate = first,
                            repeatedEventTime = second,
                            daysLeft = difference.toInt()
                        )
                    }
                }
                "Every Week" -> {
                    difference =
                        abs(Duration.between(convertTimeInLocalDateWeek, currentTime).seconds)
                    Log.d("diff week", "difference: $difference")
                    getRepeatedEventDateAndTime(convertTimeInLocalDateWeek).apply {
                        updateDataIntoDb(
                            eventCountdown = eventCountdown,
                            repeatedEventDate = first,
                            repeatedEventTime = second,
                            daysLeft = difference.toInt()
                        )
                    }
                }
                "Every Month" -> {
                    // plusMonths clamps to the last valid day, so a start on the 31st moves to the
                    // 30th or to the end of February.
                    difference =
                        abs(Duration.between(convertTimeInLocalDateMonth, currentTime).seconds)
                    Log.d("diff month", "difference: $difference")
                    getRepeatedEventDateAndTime(convertTimeInLocalDateMonth).apply {
                        updateDataIntoDb(
                            eventCountdown = eventCountdown,
                            repeatedEventDate = first,
                            repeatedEventTime = second,
                            daysLeft = difference.toInt()
                        )
                    }
                }
                else -> {
                    // Any scheduler string other than the three matched above falls here and moves
                    // the event by one year.
                    difference =
                        abs(Duration.between(convertTimeInLocalDateYear, currentTime).seconds)
                    Log.d("diff year", "difference: $difference")
                    getRepeatedEventDateAndTime(convertTimeInLocalDateYear).apply {
                        updateDataIntoDb(
                            eventCountdown = eventCountdown,
                            repeatedEventDate = first,
                            repeatedEventTime = second,
                            daysLeft = difference.toInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * The value passed as daysLeft is a count of seconds, stored in eventTimeLeft; copy keeps
     * every other field, the id and repeat settings included.
     */
    private suspend fun updateDataIntoDb(
        eventCountdown: EventCountdown,
        repeatedEventDate: String,
        repeatedEventTime: String,
        daysLeft: Int
    ) {
        // The write uses insertEvent with the same id, so what happens to the old row depends on
        // the repository's insert behaviour.
        repository.insertEvent(
            eventCountdown.copy(
                // Move the event to its next occurrence.
                eventDate = repeatedEventDate,
                eventTimeLeft = daysLeft,
                startEventTime = repeatedEventTime
            )
        )
    }

    // splitting the format date and time that occurs next into two string so that we can update it
    // in database
    private fun getRepeatedEventDateAndTime(
        localDateTime: LocalDateTime
    ): Pair<String, String> {
        // HH is paired with the a marker, so the time part reads as a 24-hour clock followed by an
        // English AM/PM marker, such as "14:05 PM", and that string becomes the new
        // startEventTime.
        var formattedDate: String = localDateTime
            .format(
                // MM is Month
                // MMM or MMMM is January, February , etc,
                // EEE is Monday, Tuesday, etc
                // H is 24hr
                // a is AM or PM
                // ss is second
                // m is Minute
                // s is Seconds
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm a", java.util.Locale.ENGLISH)
            )
        // Splitting
        return splitRepeatedEventDateAndTime(formattedDate)
    }

    private fun splitRepeatedEventDateAndTime(inputString: String): Pair<String, String> {
        // With a limit of 2, only the first space splits, so the time part keeps its inner space,
        // as in "14:05 PM".
        val parts = inputString.split(" ", limit = 2)
        // A missing part becomes an empty string rather than throwing.
        val firstPart = parts.firstOrNull() ?: ""
        val secondPart = parts.getOrNull(1) ?: ""
        return Pair(firstPart, secondPart)
    }
}
