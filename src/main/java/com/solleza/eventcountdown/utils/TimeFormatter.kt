/*
 * Merges separate date and time strings into one date-time, either as a Date in the default zone
 * or as a zone-less LocalDateTime.
 */
package com.solleza.eventcountdown.utils

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

object TimeFormatter {
    fun convertDateToSimpleDate(date: String, time: String): Date {
        // Cuts the last three characters, so "14:30:00" becomes "14:30" and the seconds then
        // become zero; input under three characters throws.
        val timePaddingRemoved = time.substring(0, time.length - 3)
        val mergeTime = "$date $timePaddingRemoved:00" // final time format
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // A text mismatch throws ParseException rather than returning null.
        return formatter.parse(mergeTime)!!
    }

    fun convertEventDateToLocalDate(date: String, time: String): LocalDateTime {
        val timePaddingRemoved = time.substring(0, time.length - 3)
        val mergeTime = "$date $timePaddingRemoved:00" // final time format
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        return LocalDateTime.parse(mergeTime, formatter)
    }

}
