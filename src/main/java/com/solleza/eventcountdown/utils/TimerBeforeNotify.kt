/*
 * Holds the fixed text labels for lead-time choices, from thirty minutes up to one day.
 */
package com.solleza.eventcountdown.utils

object TimerBeforeNotify {
    const val BEFORE_ONE_HOUR = "1 Hour"
    const val BEFORE_TWO_HOURS = "2 Hours"
    const val BEFORE_THREE_HOURS = "3 Hours"
    const val BEFORE_ONE_DAY = "1 Day"
    const val BEFORE_THIRTY_MINUTES = "30 Minutes"
}
