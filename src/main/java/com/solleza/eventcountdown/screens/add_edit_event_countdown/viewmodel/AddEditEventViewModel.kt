/*
 * Backs the screen that creates or edits one event countdown. It holds the form in a single state
 * flow that every UI event updates by copying. It validates and saves the form through the
 * repository and schedules an alarm for the stored event. One-time snackbar and navigation events
 * go out on a shared flow. It also filters the emoji list against the search text. When the
 * navigation argument names an existing event, init loads that event asynchronously, and its
 * fields, including color, replace what the state holds when the update runs.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solleza.eventcountdown.alarm_reminder.AlarmScheduler
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository
import com.solleza.eventcountdown.emoji.repository.EmojiRepository
import com.solleza.eventcountdown.firebase.AnalyticsWrapper
import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.navigation.UiEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.event.AddEditCountdownEvent
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.toEventCountdown
import com.solleza.eventcountdown.ui.theme.colors
import com.solleza.eventcountdown.utils.TimeFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDateTime
import java.util.Random
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Built by Hilt. The repository serves both the load in init and the insert on save. The alarm
 * scheduler is called only after a successful insert. The saved state handle is read once, for the
 * "eventId" argument.
 */
@HiltViewModel
class AddEditEventViewModel @Inject constructor(
    private val repository: EventCountdownRepository,
    savedStateHandle: SavedStateHandle,
    private val alarmScheduler: AlarmScheduler,
    emojiRepository: EmojiRepository
) : ViewModel() {

    /**
     * Read once at construction. It seeds both the unfiltered flow and the initial value of
     * searchedEmojiList.
     */
    private val emojiList = emojiRepository.getEmojiList()
    /**
     * Compose state, so readers recompose when it changes. It is changed only through
     * openOrCloseBottomSheet.
     */
    var openBottomSheet by mutableStateOf(false)

    private val _searchText = MutableStateFlow("")
    val searchText = _searchText.asStateFlow()
    private var _searchedEmojiList = MutableStateFlow(emojiList)
    /**
     * Recomputed whenever the search text or the base list changes. Only an empty string returns
     * the whole list, so a text of one space still goes through doesMatchSearchQuery. The upstream
     * stays active for 5000 ms after the last collector leaves. Until the first emission,
     * collectors see the unfiltered list.
     */
    val searchedEmojiList = combine(
        searchText,
        _searchedEmojiList
    ) { text, emojiList ->
        if (text.isEmpty()) {
            emojiList
        } else {
            emojiList.filter {
                it.doesMatchSearchQuery(text)
            }
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        _searchedEmojiList.value
    )


    /**
     * The single source of truth for the form. Each handler changes its own fields through update
     * and copy, so all other fields keep their values.
     */
    private var _addEditEventState = MutableStateFlow(AddEditEventState())
    val addEditEventState = _addEditEventState.asStateFlow()

    //Sending one time events to the screen
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * A shared flow with no replay, so an event emitted while no collector is active is not
     * delivered later.
     */
    val uiEvent = _uiEvent.asSharedFlow()

    init {
        AnalyticsWrapper.onEventCreateScreen()
        // The !! throws if the argument is absent. A value of -1 means a new event, and no load
        // happens.
        val eventId = savedStateHandle.get<Int>("eventId")!!
        //if eventId not -1 than user can only be in the edit event screen
        if (eventId != -1) {
            viewModelScope.launch {
                val event = repository.getEventById(id = eventId)
                //if event is not null that shows editEvent screen for specific event
                event?.let { eventCountdown ->
                    _addEditEventState.update {
                        // Only the fields listed here are copied; eventEndTimeChecked keeps its
                        // default. A null repeat schedule becomes "". If getEventById returns
                        // null, the form stays at its defaults with the "add" title.
                        it.copy(
                            id = eventCountdown.id,
                            title = eventCountdown.title,
                            description = eventCountdown.description,
                            color = eventCountdown.color,
                            emoji = eventCountdown.emoji,
                            eventDate = eventCountdown.eventDate,
                            eventStartTime = eventCountdown.startEventTime,
                            eventEndTime = eventCountdown.endEventTime,
                            notifyBeforeTime = eventCountdown.notifyBefore,
                            repeatEventScheduler = eventCountdown.repeatEventScheduler ?: "",
                            repeatEventChecked = eventCountdown.isEventRepeating,
                            isEventScheduledBeforeThirtyMinutes = eventCountdown.isEventScheduledBeforeThirtyMinutes,
                            topBarTitle = "Edit Event",
                            eventTimeLeft = eventCountdown.eventTimeLeft
                        )
                    }
                }
            }
        }

        // Runs in both add and edit mode. In edit mode the color from the loaded event overwrites
        // this one once the load's update runs.
        getRandomColor()
    }

    private fun getRandomColor() {
        // Picks a uniform index in 0 until colors.size. An empty colors list would make nextInt
        // throw.
        val randomInt = Random().nextInt(colors.size)
        _addEditEventState.update {
            it.copy(
                color = colors[randomInt]
            )
        }
    }

    fun onEvent(event: AddEditCountdownEvent) {
        when (event) {
            is AddEditCountdownEvent.OnTitleChange -> {
                _addEditEventState.update {
                    it.copy(
                        title = event.title
                    )
                }
            }

            is AddEditCountdownEvent.OnColorChange -> {
                _addEditEventState.update {
                    it.copy(
                        color = event.color
                    )
                }
            }

            is AddEditCountdownEvent.OnDescriptionChange -> {
                _addEditEventState.update {
                    it.copy(
                        description = event.description
                    )
                }
            }

            is AddEditCountdownEvent.OnBackStack -> {
                sendUiEvent(UiEvent.PopBackStack(Screen.Home.route, false))
            }

            is AddEditCountdownEvent.OnEventDateChange -> {
                _addEditEventState.update {
                    it.copy(
                        eventDate = event.date
                    )
                }
                // A new date changes the time until the start, so the notify-before options are
                // recomputed.
                checkIsEventStartBeforeThirtyMinutesOrNot()
            }

            is AddEditCountdownEvent.OnEventEndTimeChange -> {
                _addEditEventState.update {
                    it.copy(
                        eventEndTime = event.eventEndTime
                    )
                }
            }

            is AddEditCountdownEvent.OnEventStartTimeChange -> {
                // Moving the start also moves the end to the same time. An end equal to the start
                // still passes the check in saveToDatabase, which rejects only an end before the
                // start.
                _addEditEventState.update {
                    it.copy(
                        eventStartTime = event.eventStartTime,
                        eventEndTime = event.eventStartTime
                    )
                }
                // Only date and start-time changes reach this check; end-time changes do not.
                checkIsEventStartBeforeThirtyMinutesOrNot()
            }

            is AddEditCountdownEvent.OnEmojiChange -> {
                _addEditEventState.update {
                    it.copy(
                        emoji = event.emoji
                    )
                }
            }

            is AddEditCountdownEvent.OnChangedNotifyBefore -> {
                _addEditEventState.update {
                    it.copy(
                        notifyBeforeTime = event.notifyBefore
                    )
                }
            }

            is AddEditCountdownEvent.OnRepeatCheckChange -> {
                _addEditEventState.update {
                    it.copy(
                        repeatEventChecked = event.checked
                    )
                }
            }

            is AddEditCountdownEvent.OnEndCheckChange -> {
                _addEditEventState.update {
                    it.copy(
                        eventEndTimeChecked = event.checked
                    )
                }
            }

            is AddEditCountdownEvent.OnChangedRepeatEvent -> {
                _addEditEventState.update {
                    it.copy(
                        repeatEventScheduler = event.repeatEvent
                    )
                }
            }

            is AddEditCountdownEvent.OnSaveEventClick -> {
                viewModelScope.launch {
                    // All three fields must be non-blank. Otherwise nothing is written, and only
                    // the snackbar is sent.
                    if (_addEditEventState.value.title.isNotBlank() && _addEditEventState.value.description.isNotBlank() && _addEditEventState.value.color.isNotBlank()) {
                        saveToDatabase()
                    } else {
                        sendUiEvent(UiEvent.ShowSnackbar(message = "The title, description and color can't be empty"))
                    }
                }
            }
        }

    }

    /**
     * Takes whole minutes from now to the event start and decides which notify-before choices fit
     * before it starts. For example, a start 90 minutes away gives diff 90, which falls in
     * 60..119, so the options are "30 Minutes" and "1 Hour" and the flag is false. toMinutes
     * truncates, so 29 min 59 s counts as 29. Any diff below 30, including a past start, sets the
     * flag to true and leaves the option list as it was.
     */
    private fun checkIsEventStartBeforeThirtyMinutesOrNot() {
        val now = LocalDateTime.now()
        val date = _addEditEventState.value.eventDate
        val time = _addEditEventState.value.eventStartTime
        val eventDate = TimeFormatter.convertEventDateToLocalDate(date, time)

        val diff = Duration.between(now, eventDate).toMinutes()
        Log.d("diff", diff.toString())
        if (diff in 30..59) {
            _addEditEventState.update {
                it.copy(isEventScheduledBeforeThirtyMinutes = false)
            }
            //30 minutes
            notifyBeforeListState.update {
                arrayOf("30 Minutes")
            }
        } else if (diff in 60..119) {
            _addEditEventState.update {
                it.copy(isEventScheduledBeforeThirtyMinutes = false)
            }
            //1 hour
            notifyBeforeListState.update {
                arrayOf("30 Minutes", "1 Hour")
            }
        } else if (diff in 120..179) {
            _addEditEventState.update {
                it.copy(isEventScheduledBeforeThirtyMinutes = false)
            }
            //2 hours
            notifyBeforeListState.update {
                arrayOf("30 Minutes", "1 Hour", "2 Hours")
            }
        } else if (diff in 180..1439) {
            _addEditEventState.update {
                it.copy(isEventScheduledBeforeThirtyMinutes = false)
            }
            //3 hours
            notifyBeforeListState.update {
                arrayOf("30 Minutes", "1 Hour", "2 Hours", "3 Hours")
            }
        } else if (diff >= 1440) {
            _addEditEventState.update {
                it.copy(isEventScheduledBeforeThirtyMinutes = false)
            }
            //24 hours
            notifyBeforeListState.update {
                arrayOf("30 Minutes", "1 Hour", "2 Hours", "3 Hours", "1 Day")
            }
        } else {
            _addEditEventState.update {
                it.copy(isEventScheduledBeforeThirtyMinutes = true)
            }
        }

    }

    /**
     * Initialized at construction, so it already exists when onEvent first calls the check. It
     * stays empty until the date or start time changes. Loading an existing event in init does not
     * run the check.
     */
    var notifyBeforeListState = MutableStateFlow(arrayOf<String>())


    /**
     * The times are computed before the coroutine starts. That step writes eventTimeLeft into the
     * state, so the toEventCountdown call below already sees it.
     */
    private fun saveToDatabase() {
        //Setting time left for alarm
        val (currentDate, eventEndTime, eventDate) = setDaysLeftTimeAndGetEventTimes()

        viewModelScope.launch {

            // The start must not be earlier than now. Both values come from the same snapshot
            // taken in setDaysLeftTimeAndGetEventTimes.
            if (eventDate < currentDate) {
                //show snackbar
                sendUiEvent(UiEvent.ShowSnackbar("You can not select past date and time!"))
                return@launch
            }
            //For checking if event end time is smaller than event start time (invalid)
            if (eventEndTime < eventDate) {
                //show snackbar
                sendUiEvent(UiEvent.ShowSnackbar("Event end time cannot be same as or smaller than start time"))
                return@launch
            }


            // Reads the state after eventTimeLeft was set, so the saved event carries the
            // countdown in seconds.
            val event = _addEditEventState.value.toEventCountdown()

            val id = repository.insertEvent(event)
            // The alarm is scheduled only after the insert call has returned, under the stored id.
            alarmScheduler.schedule(event.copy(id = id.toInt()))
            AnalyticsWrapper.onEventCreated()
            // Navigation back to Home is sent only after a successful insert and alarm scheduling.
            // Validation failures return earlier and keep the user on the form.
            sendUiEvent(UiEvent.PopBackStack(Screen.Home.route, false))
        }
    }

    /**
     * Returns (now, end, start) in that order, which saveToDatabase destructures positionally. The
     * end and the start share the form's eventDate. For example, a start two days ahead stores
     * eventTimeLeft = 172800. The absolute value makes a past start positive too. toInt wraps for
     * spans beyond Int range.
     */
    private fun setDaysLeftTimeAndGetEventTimes(): Triple<LocalDateTime, LocalDateTime, LocalDateTime> {
        val now = LocalDateTime.now()

        //Setting time left for alarm
        val eventEndTime = TimeFormatter.convertEventDateToLocalDate(
            date = _addEditEventState.value.eventDate,
            time = _addEditEventState.value.eventEndTime
        )

        val eventDate = TimeFormatter.convertEventDateToLocalDate(
            date = _addEditEventState.value.eventDate,
            time = _addEditEventState.value.eventStartTime
        )

        val diff = Duration.between(now, eventDate).seconds.absoluteValue

        _addEditEventState.update {
            it.copy(eventTimeLeft = diff.toInt())
        }

        return Triple(now, eventEndTime, eventDate)
    }

    /**
     * Each emission runs in its own coroutine, so callers such as onEvent never suspend.
     */
    private fun sendUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }


    /**
     * The combine above reruns on this assignment and refilters the emoji list.
     */
    fun onSearchTextChange(text: String) {
        _searchText.value = text
    }

    fun openOrCloseBottomSheet(value: Boolean) {
        openBottomSheet = value
    }

}
