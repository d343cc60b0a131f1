/*
 * Checks the reminder path under Robolectric: broadcasts go through the real receiver into the
 * shadow NotificationManager, and scheduled alarms are read back from the shadow AlarmManager.
 * AlarmTimerClass gives each event's trigger times in the order reminder, start, end, and
 * AlarmIntentClass gives intents in the same order, which is why index 1 is the start alarm. The
 * boot test writes events to the database first, then polls until rescheduling has set every
 * alarm.
 */
package com.solleza.eventcountdown

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solleza.eventcountdown.alarm_reminder.AlarmNotificationReceiver
import com.solleza.eventcountdown.alarm_reminder.AlarmSchedulerImpl
import com.solleza.eventcountdown.alarm_reminder.alarm_utils_class.AlarmIntentClass
import com.solleza.eventcountdown.alarm_reminder.alarm_utils_class.AlarmTimerClass
import com.solleza.eventcountdown.alarm_reminder.notification_service.AlarmNotificationService
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * A getter, so each use reads the current shadow state rather than one taken when the test
     * began.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun deliver(intent: Intent) {
        app.sendBroadcast(intent)
        // Receivers run on the main looper, so it is idled before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun alarmBroadcastPostsItsNotificationOnTheAppsChannel() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MyApplication)
        // The channel already exists before any alarm arrives, and it is the only one.
        assertEquals(AlarmNotificationService.ALARM_CHANNEL_ID, notifications.notificationChannels.single().id)

        // An intent with no alarm extras posts no notification.
        deliver(Intent(app, AlarmNotificationReceiver::class.java))
        assertTrue(notifications.allNotifications.isEmpty())

        val event = event(7, "Marathon", LocalDate.now().plusDays(2).atTime(9, 0))
        deliver(AlarmIntentClass.getAlarmIntentList(app, event)[1])
        val posted = shadowOf(notifications.allNotifications.single())
        assertEquals("Marathon", posted.contentTitle)
        assertEquals("Marathon event has started", posted.contentText)
    }

    @Test
    fun bootRescheduleStoredEvents() {
        val start = LocalDate.now().plusDays(2).atTime(9, 0)
        val once = event(10, "Flight", start)
        // Ids one apart: the two events' alarms must still be kept apart.
        val weekly = event(11, "Choir", start, repeat = "Every Week")
        // Its one-hour reminder time has gone, so only its start and end are set.
        val soon = LocalDateTime.now().plusMinutes(30).let { event(12, "Call", it, end = it) }
        withDatabase { db -> db.dao.insertEvent(once); db.dao.insertEvent(weekly); db.dao.insertEvent(soon) }

        deliver(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val deadline = System.currentTimeMillis() + 5_000
        // Scheduling is not done when the broadcast returns; nine alarms are expected: three exact
        // for the flight, three exact plus one repeating for the choir, and two exact for the
        // call.
        while (alarms().size < 9 && System.currentTimeMillis() < deadline) Thread.sleep(50)

        fun exact() = alarms().filter { it.interval == 0L }.map { it.triggerAtTime }.sorted()
        // drop(1) removes the call's reminder time, which lies half an hour in the past.
        val timesOfWeeklyAndSoon = AlarmTimerClass.getAlarmTimerList(weekly) + AlarmTimerClass.getAlarmTimerList(soon).drop(1)
        assertEquals((AlarmTimerClass.getAlarmTimerList(once) + timesOfWeeklyAndSoon).sorted(), exact())
        // One week is 604,800,000 ms; only the weekly event has a repeating alarm.
        assertEquals(7L * 24 * 3600 * 1000, alarms().single { it.interval != 0L }.interval)

        // A scheduler made afresh, as after a restart, still cancels an event's reminders.
        AlarmSchedulerImpl(app).cancel(once)
        // Only the flight's three times are removed, leaving the choir's and the call's.
        assertEquals(timesOfWeeklyAndSoon.sorted(), exact())
    }

    @Test
    fun reminderTimesFollowTheNotifyBeforeChoice() {
        val start = LocalDateTime.of(2030, 5, 1, 14, 30)
        // Epoch seconds times 1000 in the device zone, so the expected values are whole seconds.
        fun millis(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000
        val base = event(1, "Talk", start, end = start.plusHours(2))
        assertEquals(
            listOf(millis(start.minusHours(1)), millis(start), millis(start.plusHours(2))),
            AlarmTimerClass.getAlarmTimerList(base)
        )
        // "1 Day" moves only the first time, to 24 hours before the start.
        assertEquals(millis(start.minusDays(1)), AlarmTimerClass.getAlarmTimerList(base.copy(notifyBefore = "1 Day"))[0])
        // An event starting within thirty minutes gets no earlier reminder: it fires at the start,
        // with the start message.
        val soon = base.copy(isEventScheduledBeforeThirtyMinutes = true)
        assertEquals(millis(start), AlarmTimerClass.getAlarmTimerList(soon)[0])
        assertEquals("Talk event has started", AlarmIntentClass.getAlarmIntentList(app, soon)[0].getStringExtra("alarm_message"))
        assertEquals("Talk will be started after 1 Hour", AlarmIntentClass.getAlarmIntentList(app, base)[0].getStringExtra("alarm_message"))
        // Every Month repeats on a flat 30 days, which is 2,592,000,000 ms.
        assertEquals(30L * 24 * 3600 * 1000, AlarmTimerClass.getIntervalRepeatAlarmTime(base.copy(repeatEventScheduler = "Every Month")))
    }
}
