package com.solleza.eventcountdown.navigation

/**
 * One-time events that view models send to their screens.
 */
sealed class UiEvent {
    data class Navigate(val route: String) : UiEvent()
    /**
     * EventDetails ignores both fields and simply calls onBackClick.
     */
    data class PopBackStack(val route: String? = null, val inclusive: Boolean? = null) : UiEvent()
    data class ShowSnackbar(val message: String, val action: String? = null) : UiEvent()
}
