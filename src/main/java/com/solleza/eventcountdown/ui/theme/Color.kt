package com.solleza.eventcountdown.ui.theme

import androidx.compose.ui.graphics.Color

val backgroundColor = Color(0xFFEEF0F6)
val blueViolet1 = Color(0xFF5B4CC4)
val deepBlue = Color(0xFF2F2A7A)
/**
 * Drawn over the event colours in CountBox, which is why every swatch is dark.
 */
val textWhite = Color(0xFFFFFFFF)

/**
 * The swatches an event can take, as "#RRGGBB" strings; each is dark enough for white text.
 */
val colors = listOf(
    "#C62828", "#AD1457", "#6A1B9A", "#4527A0", "#283593", "#1565C0",
    "#00695C", "#2E7D32", "#EF6C00", "#4E342E", "#37474F", "#5B4CC4"
)
