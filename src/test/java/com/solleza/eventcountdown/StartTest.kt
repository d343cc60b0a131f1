/*
 * Starts the app with no stored onboarding flag, pages through the welcome screens by swiping and
 * finishes into Home. A second launch in the same test then checks that the flag saved by FINISH
 * skips the welcome pages.
 */
package com.solleza.eventcountdown

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstStartShowsWelcomePagesAndFinishOpensHome() {
        // No completeOnboarding call here, unlike the other screen tests, so the welcome pages
        // show.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            assertTrue(it.application is MyApplication)
            assertEquals(Lifecycle.State.RESUMED, it.lifecycle.currentState)
        }
        compose.onNodeWithText("Count down to what matters").assertIsDisplayed()
        // Two left swipes from the first page reach the page with the FINISH button, waiting for
        // each swipe to settle.
        repeat(2) {
            compose.onRoot().performTouchInput { swipeLeft() }
            compose.waitForIdle()
        }
        compose.onNodeWithText("Make it yours").assertIsDisplayed()
        compose.onNodeWithText("FINISH").performClick()
        compose.onNodeWithText("Create Event").assertIsDisplayed()
        // The first activity is closed before the second launch, so the checks below only see the
        // new one's screen.
        scenario.close()

        // The state is stored: the next start opens Home directly.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Create Event").assertIsDisplayed()
            compose.onNodeWithText("Upcoming Events").assertIsDisplayed()
        }
    }
}
