/*
 * Posts a high-priority notification on ALARM_CHANNEL_ID whose tap opens MainActivity with a view
 * intent whose URI carries the event id. TaskStackBuilder adds the activity's parent stack so that
 * back navigation stays in the app. On Android 8 and later the channel must already be registered
 * with NotificationManager, or the system will not show the notification.
 */
package com.solleza.eventcountdown.alarm_reminder.notification_service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import com.solleza.eventcountdown.MainActivity
import com.solleza.eventcountdown.R

class AlarmNotificationService(private val context: Context) {

    /**
     * Looked up once when the service is constructed and reused for every notification.
     */
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * eventId is inserted into the URI as given, without escaping.
     */
    fun showNotification(message: String, title: String, eventId: String) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Create an intent to open your app
        val intent = Intent(Intent.ACTION_VIEW, "http://eventcountdown.example/eventId=$eventId".toUri(),
            context, MainActivity::class.java)

        // Create a TaskStackBuilder (This ensures that navigation back goes to the app)
        val stackBuilder = TaskStackBuilder.create(context).apply {
            // The PendingIntent built from this stack uses the fixed request code 1, so intents
            // with the same event id match and FLAG_UPDATE_CURRENT refreshes them, while a
            // different id changes the data URI and yields a separate one.
            addNextIntentWithParentStack(intent)
        }

        // Get the PendingIntent to open the deep linked activity
        val pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Build the notification
       val notification = NotificationCompat.Builder(context, ALARM_CHANNEL_ID)
            .setSmallIcon(R.drawable.baseline_access_time_24)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .build()

        // The notification id is always 1, so each new alarm replaces any earlier one still
        // showing.
        notificationManager.notify(1, notification)
    }

    companion object {
        const val ALARM_CHANNEL_ID = "alarm_channel"
    }
}
