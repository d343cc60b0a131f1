package com.solleza.eventcountdown.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.solleza.eventcountdown.screens.event_details.screens.EventDetails
import com.solleza.eventcountdown.screens.event_details.viewmodel.EventDetailsViewModel

// Registers the event details screen in the nav graph
private fun NavGraphBuilder.eventDetailsDestination(navController: NavHostController) {
    // The destination type serves as the type-safe route for this screen.
    composable<EventDetailsScreenDestination> {
        // hiltViewModel scopes the view model to this back stack entry, so it survives
        // recomposition and is cleared once the destination is popped.
        val viewModel = hiltViewModel<EventDetailsViewModel>()
        // Collection pauses while the lifecycle is below STARTED, so countdown updates stop
        // reaching the UI when the screen is in the background.
        val eventDetailsState = viewModel.eventDetailsState.collectAsStateWithLifecycle()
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
