/*
 * Draws a full-width, 50 dp tall button with rounded corners, filled with the given color and
 * showing the title in white upper-case text; a tap anywhere on it calls onTap.
 */
package com.solleza.eventcountdown.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.solleza.eventcountdown.ui.theme.textWhite
import java.util.Locale

@Composable
fun CustomButton(
    color: Color,
    onTap: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The caller's modifier goes on this inner box, not the outer one, and clip comes before
        // clickable and background so that both the ripple and the fill keep the 10 dp corners.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(50.dp)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(10.dp))
                .clickable(onClick = onTap)
                .background(color)
            ,
            contentAlignment = Alignment.Center
        ) {
            // Locale.ROOT makes the upper-casing the same under every device locale, so Turkish
            // settings do not change how an "i" is capitalized.
            Text(
                text = title.uppercase(Locale.ROOT),
                color = textWhite
            )
        }
    }
}
