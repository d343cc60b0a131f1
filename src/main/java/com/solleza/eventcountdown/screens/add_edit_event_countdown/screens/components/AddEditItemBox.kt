/*
 * Draws a titled, tappable white rounded box for the add/edit event screen. The box holds either
 * an emoji or a line of text with an optional trailing icon. Taps go to the caller's onClick with
 * no ripple or press effect.
 */
package com.solleza.eventcountdown.screens.add_edit_event_countdown.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The same modifier is applied to the title, the box and the inner row, so any size or padding in
 * it appears on all three.
 */
@Composable
fun AddEditCustomBox(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String? = null,
    title: String,
    emoji: String? = null,
    imageVector: ImageVector? = null,
    contentDescription: String,
) {

    // Remembered so the interaction source survives recomposition; with indication null it only
    // feeds clickable and draws nothing.
    val source = remember { MutableInteractionSource() }
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = modifier.padding(top = 10.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        // clickable comes before background and padding, so the whole padded white area takes
        // taps, and the white fill extends under the 12dp/15dp padding.
        Box(
            modifier = modifier
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = { onClick() }
                )
                .background(color = Color.White, shape = RoundedCornerShape(40.dp))
                .padding(horizontal = 12.dp, vertical = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Without an emoji the text is shown with an optional icon; otherwise the emoji is centered.
            if (emoji.isNullOrEmpty()){
                Row(
                    modifier = modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The caller must pass non-null text whenever emoji is null or empty;
                    // otherwise the !! throws a NullPointerException.
                    Text(
                        text = text!!,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // contentDescription is used only here, so it has no effect in emoji mode or
                    // when no icon is given.
                    if (imageVector != null) {
                        Icon(
                            imageVector = imageVector, contentDescription = contentDescription
                        )
                    }
                }
            }else{
                // A fresh Modifier is used, so the caller's modifier is not applied to the emoji;
                // it is centred inside the box.
                Text(text = emoji,
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.bodyLarge)
            }


        }
    }
}
