/*
 * Hosts the two home tabs in a nested navigation graph registered under the home route. Both
 * countdown flows from the view model are collected here with lifecycle awareness, so each tab
 * reads the latest list, while the event handler and one-off UI events are shared by both tabs.
 * Tab switches use the bottom-bar controller, and opening event details uses the outer controller.
 */
package com.solleza.eventcountdown.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.solleza.eventcountdown.screens.homescreen.screens.PastEventsListScreen
import com.solleza.eventcountdown.screens.homescreen.screens.UpcomingEventsListScreen
import com.solleza.eventcountdown.screens.homescreen.viewmodel.HomeViewModel

@Composable
fun HomeNavGraph(
        navBarController: NavHostController,
        navController: NavHostController,
        viewModel: HomeViewModel,
) {
    // Starts from an empty list so the tabs can draw before the first emission.
    val upcomingEventsUiState =
            viewModel.upcomingEventCountdownState.collectAsStateWithLifecycle(emptyList())

    val pastEventsUiState =
            viewModel.pastEventCountdownState.collectAsStateWithLifecycle(emptyList())
    NavHost(
            navController = navBarController,
            startDestination = BottomBarScreen.UpcomingEvents.route,
            route = Screen.Home.route,
    ) {

        composable(route = BottomBarScreen.UpcomingEvents.route) {
            UpcomingEventsListScreen(
                    upcomingEventStates = upcomingEventsUiState.value,
                    onEvent = viewModel::onCountdownEvent,
                    onNavDetailsScreen = { eventId -> navController.navigate(eventId.route) },
                    uiEvent = viewModel.uiEvent
            )
        }

        composable(route = BottomBarScreen.PastEvents.route) {
            PastEventsListScreen(
                    pastEventStates = pastEventsUiState.value,
                    onEvent = viewModel::onCountdownEvent,
                    onNavDetailsScreen = { eventId -> navController.navigate(eventId.route) },
                    uiEvent = viewModel.uiEvent
            )
        }
    }
}
