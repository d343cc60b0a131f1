/*
 * Gives the tests one way to seed and read app state outside the UI. Rows are built by event with
 * the date and time strings the app stores, then written and read through a separate Room instance
 * on the same database file, while alarms and the onboarding flag are reached through the
 * application context.
 */
package com.solleza.eventcountdown

import android.app.AlarmManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownDatabase
import com.solleza.eventcountdown.data.data_class.EventCountdown
import com.solleza.eventcountdown.data.data_store.DataStoreRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

val app: Context get() = ApplicationProvider.getApplicationContext()

fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

/**
 * runBlocking waits for the write to finish, so a launch right after it opens Home.
 */
fun completeOnboarding() = runBlocking { DataStoreRepository(app).saveOnBoardingState(true) }

// The app's database file, opened beside the app's own instance as a second user of it would.
fun <T> withDatabase(block: suspend (EventCountdownDatabase) -> T): T {
    val db = Room.databaseBuilder(app, EventCountdownDatabase::class.java, "countdown_db").build()
    try {
        // The database is closed in finally even when block throws.
        return runBlocking { block(db) }
    } finally {
        db.close()
    }
}

/**
 * Takes only the flow's first emission, a snapshot of the rows at that moment.
 */
fun storedEvents() = withDatabase { db -> db.dao.getAllEvents().first() }

/**
 * Every text entry of the node is tried and must match in full; a node without text never matches.
 */
fun textMatching(pattern: String) = SemanticsMatcher("text matching $pattern") { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex(pattern).matches(it.text) }
}

/**
 * ISO form, for example 2030-05-01.
 */
fun dateOf(time: LocalDateTime): String = time.toLocalDate().toString()

// The stored "HH:mm AM/PM" shape.
fun timeOf(time: LocalDateTime): String = time.format(DateTimeFormatter.ofPattern("HH:mm a", Locale.ENGLISH))

/**
 * Every event reminds one hour before, is not flagged as starting within thirty minutes, and
 * repeats only when repeat is given. Its description is the title plus " description", which the
 * details tests look for, and timeOf at 21:30 gives "21:30 PM".
 */
fun event(
    id: Int,
    title: String,
    start: LocalDateTime,
    end: LocalDateTime = start.plusHours(1),
    repeat: String? = null,
) = EventCountdown(
    title = title, description = "$title description", color = "#1565C0", emoji = "🎉",
    eventDate = dateOf(start), startEventTime = timeOf(start), endEventTime = timeOf(end),
    notifyBefore = "1 Hour", isEventScheduledBeforeThirtyMinutes = false,
    isEventRepeating = repeat != null, repeatEventScheduler = repeat, eventTimeLeft = 0, id = id
)
