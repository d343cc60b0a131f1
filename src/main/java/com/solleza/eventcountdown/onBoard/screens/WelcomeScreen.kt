/*
 * Shows the onboarding pages in a horizontal pager. Each entry of pages supplies an image, a title
 * and a text as resource ids, and only the page at the last index adds a Finish button. Tapping it
 * asks WelcomeViewModel to store onboarding as completed and navigates to Home, removing Welcome
 * from the back stack.
 */
package com.solleza.eventcountdown.onBoard.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.solleza.eventcountdown.R
import com.solleza.eventcountdown.navigation.Screen
import com.solleza.eventcountdown.onBoard.viewmodel.WelcomeViewModel
import com.solleza.eventcountdown.ui.theme.deepBlue
import com.solleza.eventcountdown.utils.CustomButton

/**
 * image is a drawable id; title and text are string ids, resolved while the page composes.
 */
private class OnBoardingPage(val image: Int, val title: Int, val text: Int)

/**
 * This order is the swipe order. Adding an entry adds a page, and the Finish button moves to
 * whichever entry is last.
 */
private val pages = listOf(
    OnBoardingPage(R.drawable.image1, R.string.onBoardingTitle1, R.string.onBoardingText1),
    OnBoardingPage(R.drawable.image2, R.string.onBoardingTitle2, R.string.onBoardingText2),
    OnBoardingPage(R.drawable.image3, R.string.onBoardingTitle3, R.string.onBoardingText3)
)

/**
 * The welcome pages shown on the first start; the last page's button stores onboarding as
 * completed and opens Home with this screen removed from the back stack.
 */
@Composable
fun WelcomeScreen(
    navController: NavHostController,
    welcomeViewModel: WelcomeViewModel = hiltViewModel()
) {
    /**
     * The count lambda reads pages.size, so the pager follows the list's length.
     */
    val pagerState = rememberPagerState { pages.size }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
        val page = pages[index]
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title doubles as the image's content description, so a screen reader announces
            // the page title for the picture.
            Image(
                painter = painterResource(id = page.image),
                contentDescription = stringResource(id = page.title),
                modifier = Modifier.size(160.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = page.title),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = page.text),
                modifier = Modifier.padding(top = 12.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // With three pages lastIndex is 2, so only the third page gets the button.
            if (index == pages.lastIndex) {
                CustomButton(
                    color = deepBlue,
                    onTap = {
                        welcomeViewModel.saveOnBoardingState(completed = true)
                        navController.navigate(Screen.Home.route) {
                            // Pops Welcome and everything above it, so back from Home leaves the
                            // app instead of returning here. The save above is launched, not
                            // awaited, so navigation does not wait for the write.
                            popUpTo(Screen.Welcome.route) { inclusive = true }
                        }
                    },
                    title = "Finish",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                )
            }
        }
    }
}
