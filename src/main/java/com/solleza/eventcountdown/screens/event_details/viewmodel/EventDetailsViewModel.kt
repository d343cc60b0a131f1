/*
 * Loads an event by its "eventId" argument, then runs a tick on the main thread once per second.
 * Each tick recomputes the days, hours, minutes and seconds until the event starts and publishes
 * them through a StateFlow. When the start or end time is reached, the tick sets the status text.
 * At the end it also saves a non-repeating event marked as past. One-off navigation requests go
 * out through a Channel exposed as a flow. onCleared clears the handler's pending callbacks.
 */
package com.solleza.eventcountdown.screens.event_details.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository
import com.solleza.eventcountdown.firebase.AnalyticsWrapper
import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.event_details.state.EventDetailsState
import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.utils.TimeFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EventDetailsViewModel @Inject constructor(
    private val repository: EventCountdownRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A Channel with no capacity argument is rendezvous, so each send suspends until a collector
     * takes the event. receiveAsFlow hands each event to a single collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * The handler is bound to the main looper, so every posted tick and every state update it
     * makes run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val _eventDetailsState = MutableStateFlow(EventDetailsState())
    val eventDetailsState: StateFlow<EventDetailsState> = _eventDetailsState.asStateFlow()

    init {
        AnalyticsWrapper.onEventDetailsScreen()
        val eventId = savedStateHandle.get<Int>("eventId")!!

        // An id of -1 loads nothing and starts no tick, so the state keeps its defaults.
        if (eventId != -1) {
            viewModelScope.launch {
                val eventCountdown = repository.getEventById(eventId)
                eventCountdown?.let { eventCountdown ->
                    _eventDetailsState.update {
                        it.copy(
                            eventCountdown = eventCountdown
                        )
                    }
                }
                // The tick starts once the load has finished, so the first updateTime sees the
                // loaded event rather than popping back on a null one.
                // Refreshes the countdown once per second on the main thread.
                handler.post(object : Runnable {
                    override fun run() {
                        // The next run is queued before updateTime, so the loop continues even
                        // when updateTime returns early.
                        handler.postDelayed(this, 1000)
                        updateTime()
                    }
                })
            }
        }
    }

    private fun updateTime() {
        val currentTime = Calendar.getInstance()
        val currentTimeInMillis = currentTime.timeInMillis

        // If the id matched no event, the screen returns to Home.
        if (_eventDetailsState.value.eventCountdown == null) {
            sendUiEvent(
                UiEvent.PopBackStack(route = Screen.Home.route, inclusive = false)
            )
            return
        }

        checkNotNull(_eventDetailsState.value.eventCountdown).also {
            // The screen pops back only when both the date and the start time are empty; if just
            // one is empty, parsing still runs.
            if (it.eventDate.isEmpty() && it.startEventTime.isEmpty()){
                sendUiEvent(
                    UiEvent.PopBackStack(route = Screen.Home.route, inclusive = false)
                )
                return
            }
        }

        val eventCountdown = checkNotNull(_eventDetailsState.value.eventCountdown)
        val eventDateInMillis =
            TimeFormatter.convertDateToSimpleDate(
                eventCountdown.eventDate,
                eventCountdown.startEventTime
            ).time

        val endEventDateInMillis =
            TimeFormatter.convertDateToSimpleDate(
                eventCountdown.eventDate,
                eventCountdown.endEventTime
            ).time

        // The countdown targets the start time; the end time is used only to decide when the event
        // is past.
        val timeRemaining = eventDateInMillis - currentTimeInMillis
        // Integer division splits the remaining milliseconds into parts, e.g. 90,061,000 ms gives
        // 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second. Once the start
        // has passed, the values turn negative because division truncates toward zero.
        val days = timeRemaining / (24 * 3600 * 1000)
        val hours = (timeRemaining / (3600 * 1000)) % 24
        val minutes = (timeRemaining / (60 * 1000)) % 60
        val seconds = (timeRemaining / 1000) % 60

        _eventDetailsState.update {
            it.copy(
                remainingDays = days.toString(),
                remainingHours = hours.toString(),
                remainingMinutes = minutes.toString(),
                remainingSeconds = seconds.toString()
            )
        }
        // startedEvent runs before endEvent, so after the end time the "passed" text replaces the
        // "started" text in the same tick.
        startedEvent(currentTimeInMillis, eventDateInMillis)
        endEvent(currentTimeInMillis, endEventDateInMillis)
    }

    private fun endEvent(currentDateInMillis: Long, eventDateInMillis: Long) {
        if (currentDateInMillis >= eventDateInMillis) {
            _eventDetailsState.update {
                it.copy(
                    eventStatusText = "This event has passed!",
                    isEventPast = true
                )
            }
            // Repeating events are never flagged as past. The flagged copy is written back through
            // insertEvent.
            viewModelScope.launch {
                _eventDetailsState.value.eventCountdown?.let {
                    if (!it.isEventRepeating) {
                        val eventWithEndDate = it.copy(isEventPasted = true)
                        repository.insertEvent(eventWithEndDate)
                    }

                }
            }

            handler.removeMessages(0)
        }
    }

    private fun startedEvent(currentDateInMillis: Long, eventDateInMillis: Long) {
        if (currentDateInMillis >= eventDateInMillis) {
            _eventDetailsState.update {
                it.copy(eventStatusText = "This event has started!")
            }
        }
    }

    /**
     * A coroutine is launched because Channel.send suspends until the event is received.
     */
    private fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A null token removes every callback and message on this handler, which stops the
        // per-second tick.
        handler.removeCallbacksAndMessages(null)
    }

    fun onCountdownEvent(event: CountdownEvent) {
        when (event) {
            is CountdownEvent.OnEventClick -> {
                // The route carries the eventId query argument, the same key init reads from
                // SavedStateHandle.
                sendUiEvent(UiEvent.Navigate("${event.route}?eventId=${event.eventCountdown.id}"))
            }

            is CountdownEvent.OnBackStack -> {
                sendUiEvent(
                    UiEvent.PopBackStack(route = Screen.Home.route, inclusive = null)
                )
            }

            else -> Unit
        }
    }
}
