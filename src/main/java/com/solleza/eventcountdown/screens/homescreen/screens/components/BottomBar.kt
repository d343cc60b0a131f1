/*
 * Draws Home's bottom navigation for the upcoming and past tabs. The selected tab is the one whose
 * route matches the tab controller's current entry.
 */
package com.solleza.eventcountdown.screens.homescreen.screens.components

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.solleza.eventcountdown.navigation.BottomBarScreen

/**
 * Switches Home's two tabs on the tab controller, keeping one entry per tab on its back stack.
 */
@Composable
fun BottomBar(navBarController: NavHostController) {
    val screens = listOf(BottomBarScreen.UpcomingEvents, BottomBarScreen.PastEvents)
    // Read as state, so the bar recomposes and moves the selection whenever the tab controller
    // navigates.
    val backStackEntry by navBarController.currentBackStackEntryAsState()
    NavigationBar {
        screens.forEach { screen ->
            NavigationBarItem(
                selected = backStackEntry?.destination?.route == screen.route,
                onClick = {
                    navBarController.navigate(screen.route) {
                        // Popping to the graph's start with saveState keeps the stack down to the
                        // start entry plus the chosen tab, and restoreState brings back that tab's
                        // saved state. launchSingleTop stops a tap on the current tab from
                        // stacking a copy.
                        popUpTo(navBarController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(screen.icon, contentDescription = screen.title) },
                label = { Text(screen.title) }
            )
        }
    }
}
