/*
 * Turns an event's date, start and end times into alarm trigger times in epoch milliseconds, read
 * in the system default time zone. Private helpers parse through
 * TimeFormatter.convertEventDateToLocalDate into LocalDateTime values, and the public methods
 * convert those via toEpochSecond times 1000, which drops any sub-second part. getAlarmTimerList
 * feeds a list paired by index with AlarmIntentClass.getAlarmIntentList, while the repeat methods
 * give the first trigger and the repeat interval.
 */
package com.solleza.eventcountdown.alarm_reminder.alarm_utils_class

import com.solleza.eventcountdown.data.data_class.EventCountdown
import com.solleza.eventcountdown.utils.TimeFormatter
import java.time.LocalDateTime
import java.time.ZoneId

class AlarmTimerClass {

    companion object {
        /**
         * The first trigger is always the notify-before time; unlike getAlarmTimerList, it does
         * not check isEventScheduledBeforeThirtyMinutes.
         */
        fun getAlarmTimerForRepeatedEvent(eventCountdown: EventCountdown): Long {
            val notifyBeforeTime = getNotifyBeforeAlarmTime(eventCountdown)
            return notifyBeforeTime.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000L
        }

        /**
         * Interval in milliseconds, for example day = 60 × 1000 × 60 × 24 = 86,400,000. Month is a
         * flat 30 days and year a flat 365, and any label other than the three matched ones falls
         * to year.
         */
        fun getIntervalRepeatAlarmTime(eventCountdown: EventCountdown): Long {
            val milliseconds = 1000L
            val seconds = 60L
            val minute = seconds.times(milliseconds)
            val hour = minute.times(seconds)
            val day = hour.times(24)
            val week = day.times(7)
            val month = day.times(30)
            val year = day.times(365)

            return when(eventCountdown.repeatEventScheduler) {
                "Every Day" -> day
                "Every Week" -> week
                "Every Month" -> month
                else -> year
            }
        }

        /**
         * Same order as AlarmIntentClass.getAlarmIntentList's intent list: notify-before, start,
         * end.
         */
        fun getAlarmTimerList(eventCountdown: EventCountdown): List<Long> {
            val notifyBeforeTime = getNotifyBeforeAlarmTime(eventCountdown)
            val startEventTime = getStartEventAlarmTime(eventCountdown)
            val endEventTime = getEndEventAlarmTime(eventCountdown)

            // Both times share the event's eventDate, so each is computed on that same calendar
            // day.
            val startEventTimeInMillis = startEventTime.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000L
            val endEventTimeInMillis = endEventTime.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000L

            // For events flagged as scheduled within thirty minutes, the notify-before alarm is
            // set to the start time, matching the reused start intent.
            val notifyBeforeTimeInMillis =
                if (eventCountdown.isEventScheduledBeforeThirtyMinutes) startEventTimeInMillis else {
                    notifyBeforeTime.atZone(ZoneId.systemDefault()).toEpochSecond() * 1000L
                }

            return listOf(
                notifyBeforeTimeInMillis,
                startEventTimeInMillis,
                endEventTimeInMillis
            )
        }

        /**
         * Labels must match exactly. For a 10:00 start, "2 Hours" gives 08:00, while any unmatched
         * label gives 10:00 the previous day.
         */
        private fun getNotifyBeforeAlarmTime(eventCountdown: EventCountdown): LocalDateTime {
            val startEventTime = TimeFormatter.convertEventDateToLocalDate(eventCountdown.eventDate, eventCountdown.startEventTime)
            return when(eventCountdown.notifyBefore) {
                "30 Minutes" -> startEventTime.minusMinutes(30)
                "1 Hour" -> startEventTime.minusHours(1)
                "2 Hours" -> startEventTime.minusHours(2)
                "3 Hours" -> startEventTime.minusHours(3)
                else -> startEventTime.minusDays(1)
            }
        }

        private fun getStartEventAlarmTime(eventCountdown: EventCountdown): LocalDateTime {
            return TimeFormatter.convertEventDateToLocalDate(eventCountdown.eventDate, eventCountdown.startEventTime)
        }

        private fun getEndEventAlarmTime(eventCountdown: EventCountdown): LocalDateTime {
            return TimeFormatter.convertEventDateToLocalDate(eventCountdown.eventDate, eventCountdown.endEventTime)
        }
    }
}
