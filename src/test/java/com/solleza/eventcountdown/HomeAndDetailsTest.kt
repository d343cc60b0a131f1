/*
 * Drives the running app through Home and the details screen, with three events written to the
 * app's database before each launch: one five days ahead, one non-repeating two days gone, and a
 * weekly one whose start was three days ago. The tests wait on stored rows and shown text rather
 * than fixed delays, and step Robolectric's main looper by hand where the screen counts down on
 * posted work. One test slows the disk IO executor and must put it back in finally so later tests
 * run at normal speed.
 */
package com.solleza.eventcountdown

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeAndDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read once per test instance, so every time below is built on the date the test started on.
     */
    private val today: LocalDate = LocalDate.now()
    private val future = today.plusDays(5).atTime(10, 0)
    private val passed = today.minusDays(2).atTime(10, 0)
    private val weeklyStart = today.minusDays(3).atTime(10, 0)

    @Before
    fun start() {
        completeOnboarding()
        withDatabase { db ->
            db.dao.insertEvent(event(1, "Concert", future))
            db.dao.insertEvent(event(2, "Exam", passed))
            db.dao.insertEvent(event(3, "Yoga", weeklyStart, repeat = "Every Week"))
        }
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Matches as a substring, so a title is also found inside longer text; fails after five
     * seconds.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun homeSplitsUpcomingAndPastEventsAndMovesRepeatingOnes() {
        // Duration.toDays truncates: at 09:00 the concert is 5 days 1 hour off and shows 5, at
        // 11:00 it is 4 days 23 hours off and shows 4.
        val days = Duration.between(LocalDateTime.now(), future).toDays()
        compose.onNodeWithText("Concert").assertExists()
        compose.onNodeWithText("$days").assertExists()
        compose.onAllNodesWithText("Days left")[0].assertExists()
        // The weekly event whose start has gone is moved one week on.
        compose.waitUntil(5_000) {
            // Three days after a weekly start, one week on lands four days ahead of today, at the
            // same clock time.
            storedEvents().single { it.id == 3 }.eventDate == weeklyStart.plusWeeks(1).toLocalDate().toString()
        }
        assertEquals("10:00 AM", storedEvents().single { it.id == 3 }.startEventTime)
        waitForText("Yoga")
        // The non-repeating one whose end has gone is stored as past and shown under Past Events.
        compose.waitUntil(5_000) { storedEvents().single { it.id == 2 }.isEventPasted == true }
        compose.onNodeWithText("Exam").assertDoesNotExist()
        compose.onNodeWithText("Past Events").performClick()
        waitForText("Exam")
        compose.onNodeWithText("Passed").assertExists()
        compose.onNodeWithText("Concert").assertDoesNotExist()
    }

    @Test
    fun detailsCountDownEverySecondAndEditOpensTheFilledForm() {
        compose.onNodeWithText("Concert").performClick()
        waitForText("Concert description")
        // Runs posted work due within 1.2 seconds of looper time, so the per-second countdown has
        // drawn its first values before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        compose.waitForIdle()
        val before = remaining()
        assertEquals(Duration.between(LocalDateTime.now(), future).toDays().toString(), before[0])
        // Both real time and looper time are moved past a second, so the next reading has a chance
        // to differ from the first.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
        assertNotEquals(before, remaining())

        compose.onNodeWithContentDescription("edit").performClick()
        compose.onNodeWithText("Edit Event").assertExists()
        compose.onNodeWithText("Concert").assertExists()
        compose.onNodeWithText("Concert description").assertExists()
    }

    @Test
    fun detailsWaitForASlowLoadInsteadOfReturningHome() {
        waitForText("Concert")
        // Every database read now takes half a second, as on a slow device.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            // Each disk IO task first sleeps 500 ms on the executor's own thread, so the details
            // data arrives after the screen has opened.
            override fun executeOnDiskIO(runnable: Runnable) = super.executeOnDiskIO { Thread.sleep(500); runnable.run() }
        })
        try {
            compose.onNodeWithText("Concert").performClick()
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
            waitForText("Concert description")
            // A second 1.2 seconds after the data lands checks that the screen stays on details
            // rather than going back to Home.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
            compose.waitForIdle()
            compose.onNodeWithText("Concert description").assertExists()
        } finally {
            // Null restores the default executor; the instance is shared, so without this the slow
            // delegate would stay set for later tests.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }

    @Test
    fun detailsOfAPassedEventSayPassedAndBackReturnsHome() {
        compose.onNodeWithText("Past Events").performClick()
        waitForText("Exam")
        compose.onNodeWithText("Exam").performClick()
        waitForText("Exam description")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        // The passed message is checked after the first countdown step, and the row is then
        // confirmed to be still flagged past.
        waitForText("This event has passed!")
        assertEquals(true, storedEvents().single { it.id == 2 }.isEventPasted)
        compose.onNodeWithContentDescription("back").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Create Event").fetchSemanticsNodes().isNotEmpty() }
    }

    // Days, hours, minutes and seconds as the details screen shows them.
    private fun remaining() = compose.onAllNodes(textMatching("-?\\d+")).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].first().text }
}
