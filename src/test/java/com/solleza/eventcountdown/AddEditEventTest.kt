/*
 * Robolectric UI tests that drive MainActivity to create, edit, refuse and delete events, checking
 * both the stored rows and the alarms AlarmManager records. Each test starts with onboarding
 * completed and the activity on Home. The helpers work the form: type fills a text field by index,
 * pickDate and pickTime answer the platform dialogs through ShadowDialog, toggle flips the switch
 * beside a label, and save presses SAVE and waits for Home. Expected reminder times come from
 * AlarmTimerClass applied to the stored rows.
 */
package com.solleza.eventcountdown

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.solleza.eventcountdown.alarm_reminder.alarm_utils_class.AlarmTimerClass
import java.time.LocalDate
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddEditEventTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Three days ahead, so the picked hours lie in the future whatever time the test runs.
     */
    private val day: LocalDate = LocalDate.now().plusDays(3)

    @Before
    fun start() {
        // Onboarding is stored as completed before launch, so the activity opens on Home rather
        // than the welcome pages.
        completeOnboarding()
        ActivityScenario.launch(MainActivity::class.java)
    }

    private fun openForm() {
        // Create Event is pressed on Home; the Title label proves the form opened.
        compose.onNodeWithText("Create Event").performClick()
        compose.onNodeWithText("Title").assertExists()
    }

    private fun type(index: Int, text: String) {
        // Scrolls the form to its top first so the first fields are composed. In these tests index
        // 0 is the title and 1 is the description.
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        // Replacement rather than input, so retyping a field, as the edit test does, overwrites
        // its old text.
        compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
    }

    // The start (0) or end (1) time box, which shows its time as "HH:mm AM/PM".
    private val timeBox = textMatching("\\d\\d:\\d\\d [AP]M")

    private fun pickDate(date: LocalDate) {
        // Until a date is picked, the date box shows today's ISO date, which is what this matches;
        // the helper therefore works only on a form still showing today.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(LocalDate.now().toString()))
        compose.onNodeWithText(LocalDate.now().toString()).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months are zero-based, so March (monthValue 3) is passed as 2.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Waits so the form recomposes with the picked date before the next step.
        compose.waitForIdle()
    }

    private fun pickTime(box: Int, hour: Int) {
        // timeBox matches both time boxes. The end box (1) is used only after the End time switch
        // has been turned on.
        compose.onNode(hasScrollAction()).performScrollToNode(timeBox)
        compose.onAllNodes(timeBox)[box].performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // Only whole hours are picked with minute 0, so hour 15 becomes the stored "15:00 PM"
            // asserted below.
            updateTime(hour, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        compose.waitForIdle()
    }

    private fun toggle(label: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        // Switches carry no text of their own, so the one whose top edge is nearest the label's
        // top is taken as that label's switch.
        val top = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot.top
        val switches = compose.onAllNodes(isToggleable())
        switches[switches.fetchSemanticsNodes().indices.minBy {
            abs(switches[it].fetchSemanticsNode().boundsInRoot.top - top)
        }].performClick()
    }

    // The insert runs off the main thread, so a save that is to succeed waits until Home is back.
    private fun save(refused: Boolean = false) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("SAVE"))
        compose.onNodeWithText("SAVE").performClick()
        compose.waitForIdle()
        // A refused save keeps the form open, so waiting for Home would only time out. Success
        // means SAVE is gone and the Upcoming Events heading is shown.
        if (!refused) compose.waitUntil(5_000) {
            compose.onAllNodesWithText("SAVE").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Upcoming Events").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * The description defaults to the title plus " plans", for example "Alpha plans".
     */
    private fun create(title: String, hour: Int, description: String = "$title plans") {
        openForm()
        type(0, title)
        type(1, description)
        pickDate(day)
        pickTime(0, hour)
        save()
    }

    // Swipes the tile away and waits until it is gone and the event's reminders are cancelled.
    private fun swipe(title: String, alarmsLeft: Int) {
        // A left swipe across the tile triggers the dismiss that deletes the event.
        compose.onNodeWithText(title).performTouchInput { swipeLeft() }
        compose.waitUntil(5_000) {
            // Waits both for the tile to leave the list and for the remaining alarm count to equal
            // alarmsLeft.
            compose.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() && alarms().size == alarmsLeft
        }
    }

    @Test
    fun createdEventsAreStoredListedAndScheduled() {
        openForm()
        type(0, "Birthday")
        type(1, "Cake at noon")
        pickDate(day)
        pickTime(0, 10)
        toggle("Repeat") // every day by default
        save()

        openForm()
        type(0, "Dentist")
        type(1, "Check-up")
        pickDate(day)
        pickTime(0, 15)
        toggle("End time")
        pickTime(1, 16)
        save()

        compose.onNodeWithText("Birthday").assertExists()
        compose.onNodeWithText("Dentist").assertExists()
        // Keyed by title, which is unique within each test.
        val events = storedEvents().associateBy { it.title }
        val birthday = events.getValue("Birthday")
        val dentist = events.getValue("Dentist")
        assertEquals(day.toString(), birthday.eventDate)
        assertEquals("10:00 AM", birthday.startEventTime)
        assertTrue(birthday.isEventRepeating)
        assertEquals("Every Day", birthday.repeatEventScheduler)
        // Hours stay on the 24-hour clock with an AM/PM suffix, so 15 and 16 give "15:00 PM" and
        // "16:00 PM".
        assertEquals("15:00 PM" to "16:00 PM", dentist.startEventTime to dentist.endEventTime)

        val alarms = alarms()
        // Interval 0 marks one-shot alarms. Their trigger times must equal the union of both
        // events' reminder lists, compared as sets.
        val exact = alarms.filter { it.interval == 0L }.map { it.triggerAtTime }.toSet()
        assertEquals(
            (AlarmTimerClass.getAlarmTimerList(birthday) + AlarmTimerClass.getAlarmTimerList(dentist)).toSet(),
            exact
        )
        // single requires exactly one repeating alarm: the birthday's, firing once a day from its
        // computed first time.
        val repeating = alarms.single { it.interval != 0L }
        assertEquals(AlarmManager.INTERVAL_DAY, repeating.interval)
        assertEquals(AlarmTimerClass.getAlarmTimerForRepeatedEvent(birthday), repeating.triggerAtTime)
    }

    @Test
    fun saveWithoutTitleIsRefused() {
        openForm()
        type(1, "Weekly sync")
        save(refused = true)
        // The refusal shows a message, and nothing is written.
        compose.onNodeWithText("The title, description and color can't be empty").assertExists()
        assertTrue(storedEvents().isEmpty())
    }

    @Test
    fun saveWithEndBeforeStartIsRefused() {
        openForm()
        type(0, "Meeting")
        type(1, "Weekly sync")
        pickDate(day)
        pickTime(0, 10)
        toggle("End time")
        // An end at 9:00 before a start at 10:00 is refused, leaving no row and no alarm.
        pickTime(1, 9)
        save(refused = true)
        compose.onNodeWithText("Event end time cannot be same as or smaller than start time").assertExists()
        assertTrue(storedEvents().isEmpty())
        assertTrue(alarms().isEmpty())
    }

    @Test
    fun editReplacesTheEventAndSwipeDeletesItWithItsAlarms() {
        create("Trip", 8, "Pack the bags")
        // single also asserts that exactly one row exists; its id is kept to show the edit updates
        // the row rather than adding another.
        val id = storedEvents().single().id

        compose.onNodeWithText("Trip").performClick()
        compose.onNodeWithContentDescription("edit").performClick()
        compose.onNodeWithText("Edit Event").assertExists()
        compose.onNodeWithText("Pack the bags").assertExists()
        // Only the title changes; the form was prefilled with the description, as the check above
        // shows.
        type(0, "Trip to Rome")
        save()
        compose.onNodeWithText("Trip to Rome").assertExists()
        // Same id with the new title: the edit updated the row in place.
        assertEquals(listOf(id to "Trip to Rome"), storedEvents().map { it.id to it.title })
        // Three alarms is one event's full set, so the edit did not leave a second set scheduled.
        assertEquals(3, alarms().size)

        swipe("Trip to Rome", 0)
        assertTrue(storedEvents().isEmpty())
    }

    @Test
    fun deletingOneEventCancelsOnlyItsOwnReminders() {
        create("Alpha", 8)
        create("Bravo", 12)
        create("Charlie", 16)
        val events = storedEvents().associateBy { it.title }
        fun times(vararg titles: String) =
            titles.flatMap { AlarmTimerClass.getAlarmTimerList(events.getValue(it)) }.sorted()
        // Compared as sorted lists, so each reminder of the three events must be scheduled exactly
        // once.
        assertEquals(times("Alpha", "Bravo", "Charlie"), alarms().map { it.triggerAtTime }.sorted())

        // Each event holds three alarms, so removing Bravo drops nine to six, and the next check
        // confirms the six left are Alpha's and Charlie's.
        swipe("Bravo", 6)
        assertEquals(times("Alpha", "Charlie"), alarms().map { it.triggerAtTime }.sorted())
        swipe("Alpha", 3)
        swipe("Charlie", 0)
        assertTrue(storedEvents().isEmpty())
    }

    @Test
    fun emojiSheetSearchesAndPicks() {
        openForm()
        // 🙂 is what the form's emoji control shows before an emoji is picked.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("🙂"))
        compose.onNodeWithText("🙂").performClick()
        // Typing cake into the sheet's search must keep 🎂 and filter out 🐶.
        compose.onNodeWithText("Search").performTextInput("cake")
        compose.waitForIdle()
        // [0] is used because 🎂 may match more than one node.
        compose.onAllNodesWithText("🎂")[0].assertExists()
        compose.onNodeWithText("🐶").assertDoesNotExist()
        compose.onAllNodesWithText("🎂")[0].performClick()
        compose.waitForIdle()
        // After the pick, the sheet has closed and the control shows 🎂 in place of 🙂.
        compose.onNodeWithText("🙂").assertDoesNotExist()
        compose.onNodeWithText("🎂").assertExists()
    }
}
