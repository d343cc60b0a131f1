/*
 * Renders one event as a tappable row filled with the event's stored hex color. The left part
 * shows the event's emoji, title and date/start time. The right part is a darkened panel showing
 * either a status text or a remaining-time count with its unit. Every string except the appended "
 * left" comes ready-made from EventCountdownState, so the tile does no date arithmetic. A tap
 * anywhere on the tile calls onClick.
 */
package com.solleza.eventcountdown.screens.homescreen.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solleza.eventcountdown.screens.homescreen.state.EventCountdownState
import com.solleza.eventcountdown.utils.EmojiView
import com.solleza.eventcountdown.utils.HexCodeToComposeColor

@Composable
fun EventListTile(eventCountdownState: EventCountdownState, onClick: () -> Unit){
    // Modifier order matters here. clickable comes before padding, so the whole 70dp height
    // responds to taps. background comes after padding(top = 6.dp), so only the lower 64dp is
    // colored and a 6dp uncolored gap separates stacked tiles.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(70.dp)
            .padding(top = 6.dp)
            .background(
                HexCodeToComposeColor.getColorFromHexCode(eventCountdownState.eventCountdown.color)
            )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weights split the row width 4 : 1.3. For a 360dp row this gives about 272dp for
            // the text side and about 88dp for the countdown panel.
            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    EmojiView(emoji = eventCountdownState.eventCountdown.emoji)
                    Column(modifier = Modifier.padding(start = 14.dp)) {
                        // A long title is cut to at most two lines and ends with an ellipsis
                        // rather than growing the tile.
                        Text(
                            text = eventCountdownState.eventCountdown.title,
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2

                        )
                        // The date and start time are shown as given, with no truncation settings.
                        Text(
                            text = eventCountdownState.eventDateAndStartTime,
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
            // The parent's content is only 64dp high after its top padding, so height(70.dp) is
            // limited to that and the panel spans the full colored band. The 20% black overlay
            // darkens whatever event color lies beneath it.
            Box(
                modifier = Modifier
                    .weight(1.3f)
                    .height(70.dp)
                    .background(Color.Black.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // A non-empty timeStatus replaces the countdown entirely; only an empty
                    // string shows daysRemaining and showTimeRemaining.
                    if (eventCountdownState.timeStatus.isNotEmpty()){
                        Text(
                            text = eventCountdownState.timeStatus,
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }else{
                        // daysRemaining is the larger number line. The unit line below it
                        // completes the countdown.
                        Text(
                            text = eventCountdownState.daysRemaining,
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // " left" is appended here, so showTimeRemaining is expected to hold only
                        // the unit, for example "days" giving "days left".
                        Text(
                            text = eventCountdownState.showTimeRemaining + " left",
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}
