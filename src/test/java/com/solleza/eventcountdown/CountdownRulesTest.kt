/*
 * Checks two rules through real objects: how HomeViewModel turns an event's start and end into the
 * tile's count, unit and status, and that the add/edit form's default start time survives a round
 * trip through TimeFormatter. The first test shifts the default time zone for its body and
 * restores it in finally, so other tests in the run keep the real zone.
 */
package com.solleza.eventcountdown

import androidx.room.Room
import com.solleza.eventcountdown.alarm_reminder.AlarmSchedulerImpl
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownDatabase
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepositoryImpl
import com.solleza.eventcountdown.screens.add_edit_event_countdown.state.AddEditEventState
import com.solleza.eventcountdown.screens.homescreen.viewmodel.HomeViewModel
import com.solleza.eventcountdown.utils.TimeFormatter
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountdownRulesTest {

    @Test
    fun tilesCountInTheCoarsestWholeUnitThenShowStarted() {
        // An event has one date for its start and its end, so the run's clock is put near noon
        // to keep each case's start and end on one date at any hour.
        val zone = TimeZone.getDefault()
        // The offset is 12 minus the current UTC hour, so local time lands near noon: at 03:00 UTC
        // the zone becomes +09:00 and at 20:00 UTC it becomes -08:00, both giving about 12:00,
        // well away from midnight.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalDateTime.now(ZoneOffset.UTC).hour)))
        try {
            countsAndStarted()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun countsAndStarted() {
        val db = Room.inMemoryDatabaseBuilder(app, EventCountdownDatabase::class.java).build()
        val viewModel = HomeViewModel(EventCountdownRepositoryImpl(db.dao), AlarmSchedulerImpl(app))
        val now = LocalDateTime.now()
        fun shown(start: LocalDateTime, end: LocalDateTime = start.plusHours(1)) =
            viewModel.getEventData(event(1, "Party", start, end)).run {
                listOf(daysRemaining, showTimeRemaining, timeStatus)
            }
        // Two hours ten minutes ahead counts as 2 in Hours, dropping the leftover minutes, and the
        // status stays empty.
        assertEquals(listOf("2", "Hours", ""), shown(now.plusHours(2).plusMinutes(10)))
        // Six minutes ahead is under an hour, so the unit falls to Minutes.
        assertEquals("Minutes", shown(now.plusMinutes(6))[1])
        // A start five minutes gone with an end an hour ahead leaves count and unit empty and
        // reads Started.
        assertEquals(listOf("", "", "Started"), shown(now.minusMinutes(5), now.plusHours(1)))
        db.close()
    }

    @Test
    fun theDefaultStartTimeReadsAsTheHourItWasTaken() {
        val evening = LocalDateTime.of(2030, 1, 1, 21, 30)
        val state = AddEditEventState(currentDate = evening)
        // The 24-hour hour is kept with a PM marker beside it, and converting the date and time
        // text back gives the same instant.
        assertEquals("21:30 PM", state.eventStartTime)
        assertEquals(evening, TimeFormatter.convertEventDateToLocalDate(state.eventDate, state.eventStartTime))
    }
}
