package com.solleza.eventcountdown.alarm_reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.solleza.eventcountdown.alarm_reminder.alarm_utils_class.AlarmIntentClass
import com.solleza.eventcountdown.alarm_reminder.alarm_utils_class.AlarmTimerClass
import com.solleza.eventcountdown.data.data_class.EventCountdown
import java.time.LocalDateTime
import java.time.ZoneId

class AlarmSchedulerImpl(
    private val context: Context
) : AlarmScheduler {

    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    private var intentArray=ArrayList<PendingIntents>()

    // Each event owns four request codes: slot 0 for the repeating alarm and slots 1 to 3 for the
    // reminders, so no two events share a PendingIntent.
    private fun requestCodeOf(eventCountdown: EventCountdown, slot: Int) = eventCountdown.id!! * 4 + slot

    override fun schedule(eventCountdown: EventCountdown) {

        // Current wall-clock time in epoch milliseconds, the unit AlarmManager expects for
        // RTC_WAKEUP.
        val now = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond() * 1000

        val intentList = AlarmIntentClass.getAlarmIntentList(context,eventCountdown)
        val alarmArray = AlarmTimerClass.getAlarmTimerList(eventCountdown)

        // Nothing is scheduled once the third reminder time has passed, including the repeating
        // alarm.
        if(alarmArray[2] >= now){
            if(eventCountdown.isEventRepeating){

                // The repeating alarm uses the event's slot 0.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP, AlarmTimerClass.getAlarmTimerForRepeatedEvent(eventCountdown),
                    AlarmTimerClass.getIntervalRepeatAlarmTime(eventCountdown),
                    PendingIntent.getBroadcast(context,
                        requestCodeOf(eventCountdown, 0), AlarmIntentClass.getIntentForRepeatedEvent(context,eventCountdown), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )


                Log.d("alarm", "schedule repeating id: ${eventCountdown.id} at ${ AlarmTimerClass.getAlarmTimerForRepeatedEvent(eventCountdown)}")

            }

            // Each of the three reminders uses the event's slot (index + 1)
            for(i in 0..2){
                val requestCode = requestCodeOf(eventCountdown, i + 1)

                // FLAG_UPDATE_CURRENT makes rescheduling the same event replace the extras of the
                // existing PendingIntent instead of creating a new one.
                val pendingIntent = PendingIntent.getBroadcast(context,

                    requestCode, intentList[i],

                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // A reminder whose time has already gone is cancelled rather than set, so it does
                // not fire at once.
                if (alarmArray[i] < now) { alarmManager.cancel(pendingIntent); continue }

                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,

                    alarmArray[i],

                    pendingIntent
                )

                Log.d("alarm", "schedule array id: $requestCode at ${alarmArray[i]}")


                // Remembered so cancel can find these PendingIntents; the list lives only as long
                // as this scheduler instance.
                this.intentArray.add(PendingIntents(pendingIntent,requestCode))
            }


        }




    }

    override fun cancel(eventCountdown: EventCountdown) {

        val newIntent =  Intent(context, AlarmNotificationReceiver::class.java)

        // The Intent here must match the scheduled ones' component for AlarmManager to match and
        // cancel them, so the repeating alarm and the reminders are cancelled even when this
        // scheduler instance did not set them.
        for (slot in 0..3) {
            alarmManager.cancel(
                PendingIntent.getBroadcast(context,
                    requestCodeOf(eventCountdown, slot), newIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }

        // This event's own reminders are the entries in its slots 1 to 3, wherever they stand in
        // the list.
        val isOwn = { entry: PendingIntents -> entry.id - requestCodeOf(eventCountdown, 0) in 1..3 }

if(this.intentArray.size> 0){
    for (value in this.intentArray.indices) {

        if(isOwn(this.intentArray[value])){

            alarmManager.cancel(this.intentArray[value].pendingIntent)
            Log.d("alarm", "cancel array id: ${this.intentArray[value].id}")

        }
        else{
            Log.d("alarm", "else array id: ${this.intentArray[value].id}")
        }
    }

    // Only this event's entries are dropped; other events' stay so that they can still be cancelled.
    this.intentArray.removeAll(isOwn)
}


    }
}
