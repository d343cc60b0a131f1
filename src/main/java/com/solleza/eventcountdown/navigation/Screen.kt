/*
 * Names the top-level destinations and the route string used to reach each one.
 */
package com.solleza.eventcountdown.navigation

sealed class Screen(val route: String) {
    object Welcome: Screen("welcome_screen")
    object Home: Screen("home_screen")
    object NewTask: Screen("new_task")
    object EventDetails: Screen("event_details")

}
