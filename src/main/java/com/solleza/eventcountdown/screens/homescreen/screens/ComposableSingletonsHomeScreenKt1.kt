package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.runtime.Composable

/**
 * Top bar slot content, kept as one shared lambda value.
 */
internal val lambda_1: @Composable () -> Unit = {
    HomeTopBar()
}
