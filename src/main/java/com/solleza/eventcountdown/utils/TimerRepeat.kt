/*
 * Holds the fixed text labels for repeat intervals, from daily through yearly.
 */
package com.solleza.eventcountdown.utils

object TimerRepeat {
    const val REPEAT_EVERY_DAY = "Every Day"
    const val REPEAT_EVERY_WEEK = "Every Week"
    const val REPEAT_EVERY_MONTH = "Every Month"
    const val REPEAT_EVERY_YEAR = "Every Year"
}
