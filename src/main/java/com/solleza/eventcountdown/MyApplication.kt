package com.solleza.eventcountdown

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.google.firebase.FirebaseApp
import com.solleza.eventcountdown.alarm_reminder.notification_service.AlarmNotificationService
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {

    override fun onCreate() {
        // super first, so Hilt injection has already happened before the setup below.
        super.onCreate()
        // Set up from the google_* strings; returns the existing app where the init provider ran.
        FirebaseApp.initializeApp(this)
        // AlarmNotificationService posts on this channel, which must exist on API 26+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an ID that already exists keeps its importance, so doing
            // this on every start is harmless.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(
                    AlarmNotificationService.ALARM_CHANNEL_ID,
                    "Event reminders",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }
}
