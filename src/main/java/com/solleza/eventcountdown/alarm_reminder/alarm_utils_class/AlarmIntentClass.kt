/*
 * Builds the broadcast intents aimed at AlarmNotificationReceiver, each carrying the extras
 * "alarm_message", "alarm_title" and "alarm_id" (the event id as a string). getAlarmIntentList
 * returns the three intents for an event in the fixed order notify-before, start, end, the same
 * order AlarmTimerClass.getAlarmTimerList uses for trigger times, so the two lists are paired by
 * index. Where two alarms collapse into one, the same Intent object is reused instead of a new
 * one.
 */
package com.solleza.eventcountdown.alarm_reminder.alarm_utils_class

import android.content.Context
import android.content.Intent
import com.solleza.eventcountdown.alarm_reminder.AlarmNotificationReceiver
import com.solleza.eventcountdown.data.data_class.EventCountdown

class AlarmIntentClass {

    companion object {
        /**
         * Single intent for a repeating event, with the "will be started after" message built from
         * the notifyBefore label; it pairs with AlarmTimerClass.getAlarmTimerForRepeatedEvent.
         */
        fun getIntentForRepeatedEvent(context: Context, eventCountdown: EventCountdown): Intent {
            val alarmIntent = Intent(context, AlarmNotificationReceiver::class.java)
            alarmIntent.putExtra("alarm_message", "${eventCountdown.title} will be started after ${eventCountdown.notifyBefore}")
            alarmIntent.putExtra("alarm_title", eventCountdown.title)
            alarmIntent.putExtra("alarm_id", eventCountdown.id.toString())
            return  alarmIntent
        }

        fun getAlarmIntentList(context: Context, eventCountdown: EventCountdown): List<Intent> {
            val notifyIntent = Intent(context, AlarmNotificationReceiver::class.java)
            notifyIntent.putExtra("alarm_message", "${eventCountdown.title} event has started")
            notifyIntent.putExtra("alarm_title", eventCountdown.title)
            notifyIntent.putExtra("alarm_id", eventCountdown.id.toString())

            // When start and end times are equal, the end slot holds the very same intent as the
            // start slot, so its alarm shows the "has started" text.
            val endEventIntent = if (eventCountdown.startEventTime == eventCountdown.endEventTime) notifyIntent else {
                val endEventIntent = Intent(context, AlarmNotificationReceiver::class.java)
                endEventIntent.putExtra("alarm_message", "${eventCountdown.title} event has ended")
                endEventIntent.putExtra("alarm_title", eventCountdown.title)
                endEventIntent.putExtra("alarm_id", eventCountdown.id.toString())
                endEventIntent
            }

            // With isEventScheduledBeforeThirtyMinutes set, the notify-before slot also reuses the
            // start intent; getAlarmTimerList puts the start time in that slot for the same flag.
            val notifyBeforeIntent = if (eventCountdown.isEventScheduledBeforeThirtyMinutes) notifyIntent else {
                val notifyBeforeIntent = Intent(context, AlarmNotificationReceiver::class.java)
                notifyBeforeIntent.putExtra("alarm_message", "${eventCountdown.title} will be started after ${eventCountdown.notifyBefore}")
                notifyBeforeIntent.putExtra("alarm_title", eventCountdown.title)
                notifyBeforeIntent.putExtra("alarm_id", eventCountdown.id.toString())
                notifyBeforeIntent
            }

            // Index order must stay in step with getAlarmTimerList, since element i here is fired
            // at time i there.
            return listOf(notifyBeforeIntent, notifyIntent, endEventIntent)
        }
    }
}
