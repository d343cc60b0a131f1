package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row slot content for the top app bar.
internal val lambda_4: @Composable RowScope.() -> Unit = {}
