/*
 * Builds the home screen: a scaffold with a fixed top bar, a bottom navigation bar, a full-width
 * "Create Event" button and the nested home navigation graph beneath it. Tapping the button sends
 * NewEventCreateClick to the view model's onCountdownEvent handler. The screen also asks the Play
 * in-app review API for review info through rememberReviewTask. Once that info arrives, a launched
 * effect starts the review flow if the view model holds at least three upcoming events. The top
 * bar's title, navigation and action slots are file-level lambdas handed to CustomTopAppBar.
 */
package com.solleza.eventcountdown.screens.homescreen.screens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.solleza.eventcountdown.navigation.HomeNavGraph
import com.solleza.eventcountdown.screens.homescreen.events.CountdownEvent
import com.solleza.eventcountdown.screens.homescreen.screens.components.BottomBar
import com.solleza.eventcountdown.screens.homescreen.viewmodel.HomeViewModel
import com.solleza.eventcountdown.ui.theme.backgroundColor
import com.solleza.eventcountdown.ui.theme.blueViolet1
import com.solleza.eventcountdown.ui.theme.deepBlue
import com.solleza.eventcountdown.utils.CustomTopAppBar
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

@Composable
fun HomeScreen(
    navBarController: NavHostController,
    navController: NavHostController,
    viewModel: HomeViewModel
) {
    val context = LocalContext.current
    // remember keeps a single ReviewManager across recompositions instead of creating a new one on
    // each pass.
    val manager = remember { ReviewManagerFactory.create(context) }
    val reviewInfo = rememberReviewTask(reviewManager = manager)

    // Keyed on reviewInfo, so the effect runs again when the value turns from null into real info;
    // the first run sees null and does nothing.
    LaunchedEffect(key1 = reviewInfo) {
        /*In-app review Prompt it is only visible if user has atleast 3 upcoming events*/
        if (viewModel.upcomingEventCountdownState.value.size >= 3)
            // launchReviewFlow needs an Activity, so this requires LocalContext to be the hosting
            // Activity itself.
            reviewInfo?.let { manager.launchReviewFlow(context as Activity, it) }
    }

    Scaffold(
        topBar = homeTopBar,
        bottomBar = {
            BottomBar(
                navBarController = navBarController
            )
        },
        containerColor = backgroundColor
    ) { it ->
        Column(
            modifier = Modifier
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The button sits before the nav graph in the Column, so it stays above whichever home
            // destination is shown.
            CreateEventButton(onCountdownEvent = viewModel::onCountdownEvent)
            HomeNavGraph(
                navBarController, navController, viewModel
            )
        }
    }
}

/**
 * Because the lambda is stored in a top-level val, Scaffold receives the same topBar instance on
 * every recomposition.
 */
internal val homeTopBar: @Composable () -> Unit = {
    HomeTopBar()
}

internal val homeTopBarTitle: @Composable () -> Unit = {
    Text("Countdown Events", fontWeight = FontWeight.Medium, maxLines = 1)
}

// Empty slot content.
internal val homeTopBarNavigation: @Composable () -> Unit = {}

// Empty row slot content for the top app bar.
internal val homeTopBarActions: @Composable RowScope.() -> Unit = {}

@Composable
@Preview
internal fun HomeTopBar() {
    // The navigation and action slots are given empty content, so only the title is drawn.
    CustomTopAppBar(
        title = homeTopBarTitle,
        navigation = homeTopBarNavigation,
        action = homeTopBarActions
    )
}

@Composable
private fun CreateEventButton(
    onCountdownEvent: (CountdownEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(deepBlue)
            .clickable {
                onCountdownEvent(
                    CountdownEvent.NewEventCreateClick
                )
            }
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 4f and 1f split the Box's width 4:1; for example, a 400dp width gives the
            // text 320dp and the icon box 80dp.
            Text(
                text = "Create Event",
                modifier = Modifier
                    .weight(4f)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(70.dp)
                    .background(blueViolet1),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "add",
                    modifier = Modifier.size(30.dp),
                    tint = Color.White
                )
            }
        }
    }
}

@Composable

fun rememberReviewTask(

    reviewManager: ReviewManager,

): ReviewInfo? {

    // remember keeps the value across recompositions, and mutableStateOf makes the assignment in
    // the listener trigger recomposition of callers that read it.
    val result = remember { mutableStateOf<ReviewInfo?>(null) }

    // This line runs on every recomposition of the calling composable, so each pass makes a new
    // request and attaches a new listener; each success writes into the same state.
    val reviewRequestFlow: Task<ReviewInfo> = reviewManager.requestReviewFlow()

    reviewRequestFlow.addOnCompleteListener { it: Task<ReviewInfo> ->

        if (it.isSuccessful) {

            // A failed task leaves the state unchanged, so it stays null if no request has
            // succeeded and no review is launched.
            result.value = it.result

        }

    }

    // Returns null until a request succeeds; reading result.value here subscribes the caller to
    // later changes.
    return result.value

}
