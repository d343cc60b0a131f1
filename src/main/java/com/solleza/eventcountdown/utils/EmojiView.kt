/*
 * Shows an emoji inside Compose by wrapping a centered, black Android text view. The size is
 * applied as the view's text size, in sp.
 */
package com.solleza.eventcountdown.utils

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun EmojiView(emoji: String, size: Float = 28F) {
    // The factory lambda is remembered per emoji and size, so a recomposition with the same values
    // reuses one lambda.
    val factory = remember(emoji, size) {
        { context: Context ->
            AppCompatTextView(context).apply {
                setTextColor(Color.Black.toArgb())
                text = emoji ?: "\ud83d\ude1f"
                textSize = size
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
    }
    // The update step runs on recomposition and reapplies only the text, so a changed emoji
    // reaches the existing view.
    val update = remember(emoji) {
        { view: AppCompatTextView ->
            view.text = emoji ?: "\ud83d\ude1f"
        }
    }

    AndroidView(
        factory = factory,
        update = update
    )
}
