/*
 * Defines the two bottom-bar tabs as a closed set, each carrying the route the nested home graph
 * matches on, plus its label and icon.
 */
package com.solleza.eventcountdown.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.ui.graphics.vector.ImageVector

sealed class BottomBarScreen(
    val route: String,
    val title: String,
    val icon: ImageVector
) {
    object UpcomingEvents: BottomBarScreen("upcoming_events", "Upcoming Events", Icons.Filled.Home)
    object PastEvents: BottomBarScreen("past_events", "Past Events", Icons.Filled.DateRange)
}
