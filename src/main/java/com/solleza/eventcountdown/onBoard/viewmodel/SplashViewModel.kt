package com.solleza.eventcountdown.onBoard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solleza.eventcountdown.data.data_store.DataStoreRepository
import com.solleza.eventcountdown.navigation.Screen
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Reads the stored onboarding state once: the app starts on Home when it is completed, else on
 * the welcome pages. isLoading stays true until that is known.
 */
class SplashViewModel @Inject constructor(
    private val repository: DataStoreRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Welcome is only the value before the read ends; wait for isLoading to turn false before
     * using it.
     */
    private val _startDestination = MutableStateFlow(Screen.Welcome.route)
    val startDestination: StateFlow<String> = _startDestination.asStateFlow()

    init {
        // Off the main thread, so the splash screen's keep-on-screen check is released without
        // waiting for the main looper.
        viewModelScope.launch(Dispatchers.IO) {
            // first() takes the stored value once, so later changes do not move the start
            // destination.
            val completed = repository.readOnBoardingState().first()
            // Set before isLoading is cleared, so anyone waiting on isLoading sees the final
            // route.
            _startDestination.value = if (completed) Screen.Home.route else Screen.Welcome.route
            _isLoading.value = false
        }
    }
}
