/*
 * Abstract receiver whose onReceive does nothing, so subclasses must supply all broadcast handling
 * themselves.
 */
package com.solleza.eventcountdown.alarm_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class HiltBroadcastReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

    }
}
