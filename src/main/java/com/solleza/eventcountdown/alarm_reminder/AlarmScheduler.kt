/*
 * Contract for setting and cancelling the reminder alarms of a single event.
 */
package com.solleza.eventcountdown.alarm_reminder

import com.solleza.eventcountdown.data.data_class.EventCountdown

interface AlarmScheduler {
    fun schedule(eventCountdown: EventCountdown)
    fun cancel(eventCountdown: EventCountdown)
}
