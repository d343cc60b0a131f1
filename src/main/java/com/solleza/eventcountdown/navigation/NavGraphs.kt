/*
 * Builds the app's navigation host with four destinations: welcome, home, add/edit event and event
 * details. Each destination with a ViewModel gets it from Hilt, collects its state with lifecycle
 * awareness, and hands the screen lambdas that drive navController. Three routes are strings,
 * while event details is registered by type.
 */
package com.solleza.eventcountdown.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.solleza.eventcountdown.onBoard.screens.WelcomeScreen
import com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.AddEditEventScreen
import com.solleza.eventcountdown.screens.add_edit_event_countdown.viewmodel.AddEditEventViewModel
import com.solleza.eventcountdown.screens.event_details.screens.EventDetails
import com.solleza.eventcountdown.screens.event_details.viewmodel.EventDetailsViewModel
import com.solleza.eventcountdown.screens.homescreen.screens.HomeScreen

/**
 * The app's screens on navController; navHostController is handed to Home for its tabs.
 */
@Composable
fun SetUpNavGraph(
    navController: NavHostController,
    navHostController: NavHostController,
    startDestination: String
) {
    // startDestination has to match one of the routes registered inside this block.
    NavHost(navController = navController, startDestination = startDestination) {
        composable(route = Screen.Welcome.route) {
            WelcomeScreen(navController = navController)
        }
        composable(route = Screen.Home.route) {
            HomeScreen(
                navBarController = navHostController,
                navController = navController,
                viewModel = hiltViewModel()
            )
        }
        // eventId is -1 for a new event, else the id of the event being edited.
        composable(
            route = Screen.NewTask.route + "?eventId={eventId}",
            arguments = listOf(navArgument("eventId") {
                // Because eventId is an optional query argument with a default, navigating to
                // Screen.NewTask.route alone gives eventId -1, while appending "?eventId=5" gives
                // 5.
                type = NavType.IntType
                defaultValue = -1
            })
        ) {
            // hiltViewModel scopes the ViewModel to this back stack entry, so it outlives
            // recomposition and is cleared when the entry is popped.
            val viewModel = hiltViewModel<AddEditEventViewModel>()
            // Collection pauses while the lifecycle is below STARTED, so a hidden screen does not
            // receive state updates.
            val addEditEventState = viewModel.addEditEventState.collectAsStateWithLifecycle()
            // The screen supplies the pop target and inclusive flag itself, and forward navigation
            // uses the route carried by each emitted event.
            AddEditEventScreen(
                onPopBackStack = { route, inclusive -> navController.popBackStack(route, inclusive) },
                addEditCountdownEvent = viewModel::onEvent,
                onNavigate = { navController.navigate(it.route) },
                addEditEventState = addEditEventState.value,
                uiEvent = viewModel.uiEvent
            )
        }
        eventDetailsDestination(navController)
    }
}

// Registers the event details screen in the nav graph
private fun NavGraphBuilder.eventDetailsDestination(navController: NavHostController) {
    // The route comes from the EventDetailsScreenDestination type, so callers navigate with an
    // instance of it rather than a string.
    composable<EventDetailsScreenDestination> {
        val viewModel = hiltViewModel<EventDetailsViewModel>()
        val eventDetailsState = viewModel.eventDetailsState.collectAsStateWithLifecycle()
        // Back pops only the top entry, while edit navigation uses the string route from the
        // emitted event.
        EventDetails(
            onBackClick = {
                navController.popBackStack()
            },
            navigateToEditScreenUiEvent = {
                navController.navigate(it.route)
            },
            eventDetailsUiEvent = viewModel.uiEvent,
            eventDetailsState = eventDetailsState.value,
            onEvent = viewModel::onCountdownEvent
        )

    }
}
