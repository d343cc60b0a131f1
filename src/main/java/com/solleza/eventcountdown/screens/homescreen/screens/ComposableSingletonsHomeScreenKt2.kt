package com.solleza.eventcountdown.screens.homescreen.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * maxLines = 1 keeps the title to a single line in the bar.
 */
internal val lambda_2: @Composable () -> Unit = {
    Text("Countdown Events", fontWeight = FontWeight.Medium, maxLines = 1)
}
