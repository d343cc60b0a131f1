/*
 * Handles two kinds of broadcast. After boot, it reads the stored events from the repository and
 * schedules each one again through AlarmSchedulerImpl. Any other intent is treated as a fired
 * alarm, and its message, title and id extras are shown as a notification.
 */
package com.solleza.eventcountdown.alarm_reminder

import android.content.Context
import android.content.Intent
import android.util.Log
import com.solleza.eventcountdown.alarm_reminder.notification_service.AlarmNotificationService
import com.solleza.eventcountdown.data.countdown_room_db.EventCountdownRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlarmNotificationReceiver : Hilt_AlarmNotificationReceiver() {

    @Inject
    lateinit var repository: EventCountdownRepository

    override fun onReceive(context: Context, intent: Intent?) {
        // This call must come before repository is used, because the Hilt base class injects the
        // fields in its onReceive.
        super.onReceive(context, intent)

        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {

            Log.e("Alarm","Phone booted")

            val alarmScheduler = AlarmSchedulerImpl(context)

            // Only the Flow is obtained here on the calling thread; its first emission is read
            // later on the IO dispatcher.
            val alarmItems = repository.getAllEvents()

            // Alarms are lost on reboot, so reschedule every stored event
            CoroutineScope(Dispatchers.IO).launch {

                // Only the stored event list as it is now is rescheduled, once.
                alarmItems.first().let { alarmItem ->
                    alarmItem.forEach { event ->
                        alarmScheduler.schedule(event)
                    }
                }

            }


        }

else{
//showing  notification
    val message = intent?.getStringExtra("alarm_message") ?: return
    // A fired alarm that lacks any of the three extras is dropped without a notification.
    val alarmTitle = intent.getStringExtra("alarm_title") ?: return
    val id = intent.getStringExtra("alarm_id") ?: return


      AlarmNotificationService(context).showNotification( message = message,alarmTitle,id)

    Log.e("Alarm","showing notification")

}



    }


}
