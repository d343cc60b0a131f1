/*
 * Pairs a scheduled PendingIntent with the request code it was created with.
 */
package com.solleza.eventcountdown.alarm_reminder

import android.app.PendingIntent

data class PendingIntents(
    val pendingIntent: PendingIntent,
    val id : Int,
)
