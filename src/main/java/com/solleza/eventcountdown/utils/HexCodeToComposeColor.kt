/*
 * Converts a hex string such as "#FF0000" to a Compose Color; unparseable strings throw.
 */
package com.solleza.eventcountdown.utils

import androidx.compose.ui.graphics.Color

object HexCodeToComposeColor {

    fun getColorFromHexCode(colorString: String): Color {
        return Color(android.graphics.Color.parseColor(colorString))
    }

}
