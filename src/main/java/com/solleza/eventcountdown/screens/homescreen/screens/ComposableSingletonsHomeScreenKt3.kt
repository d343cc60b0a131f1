package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.runtime.Composable

// Empty slot content.
internal val lambda_3: @Composable () -> Unit = {}
