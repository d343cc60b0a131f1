package com.solleza.eventcountdown

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): opens the app as a user would and saves its first screen as a
 * PNG, to the path in -Dscreenshot (target/first-screen.png by default). Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        // Closed by use, so the activity is finished before the run ends.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // The window is read on the main thread, after waitForIdle has let Compose draw its
            // first frame.
            scenario.onActivity { activity ->
                val file = File(System.getProperty("screenshot") ?: "target/first-screen.png")
                // absoluteFile gives a bare file name a parent, so a missing folder such as target
                // is made first.
                file.absoluteFile.parentFile?.mkdirs()
                file.outputStream().use {
                    // PNG is lossless, so the quality value 100 has no effect.
                    activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                println("First screen saved to ${file.absolutePath}")
            }
        }
    }
}
