/*
 * Wraps content in a Material 3 light scheme whose primary, secondary and background come from
 * Color.kt; roles not set keep lightColorScheme's defaults.
 */
package com.solleza.eventcountdown.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun EventCountdownTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = blueViolet1,
            secondary = deepBlue,
            background = backgroundColor
        ),
        content = content
    )
}
