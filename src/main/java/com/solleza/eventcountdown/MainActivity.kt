/*
 * Hosts the app's single Compose screen. On creation it sets up analytics and the Play update
 * manager, keeps the system splash screen showing while the injected splash view model reports
 * loading, logs an app-open event, and checks for an update before drawing. The navigation graph
 * starts at whatever destination the view model currently publishes. Update flows started here and
 * in onResume share request code 123, which onActivityResult matches to log a finished update.
 */
package com.solleza.eventcountdown

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.solleza.eventcountdown.firebase.AnalyticsWrapper
import com.solleza.eventcountdown.navigation.SetUpNavGraph
import com.solleza.eventcountdown.onBoard.viewmodel.SplashViewModel
import com.solleza.eventcountdown.ui.theme.EventCountdownTheme
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Decides which allowance checkForAppUpdate tests before it starts the update flow.
     */
    private val updateType = AppUpdateType.IMMEDIATE

    /**
     * Read by the splash condition and setContent in onCreate, so Hilt must have injected it
     * before those lines run.
     */
    @Inject
    lateinit var splashViewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        firebaseAnalytics = Firebase.analytics

        // Must be assigned before checkForAppUpdate and onResume, because both read this lateinit
        // field.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The keep-on-screen condition is polled while the splash is showing, so the splash stays
        // up until isLoading turns false.
        installSplashScreen().apply {
            setKeepOnScreenCondition {
                splashViewModel.isLoading.value
            }
        }

        AnalyticsWrapper.onAppOpened()
        checkForAppUpdate()

        setContent {

            EventCountdownTheme {

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    // collectAsState makes the surface recompose with a new start destination
                    // whenever the view model emits one.
                    val state  = splashViewModel.startDestination.collectAsState()
                    SetUpNavGraph(
                        navController = rememberNavController(),
                        navHostController = rememberNavController(),
                        startDestination = state.value
                    )
                }

            }

        }
    }

    /**
     * Queries Play for update info asynchronously. The listener runs only on success, so a failed
     * query skips the update without any message.
     */
    private fun checkForAppUpdate() {

        // Returns a task that resolves to the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val isUpdateAvailable =
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val isUpdateAllowed = if (updateType == AppUpdateType.IMMEDIATE) {
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            } else {
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            }

            // Both checks must pass. An available update whose immediate install is not allowed
            // starts nothing.
            if (isUpdateAvailable && isUpdateAllowed) {
                // Request code 123 ties this flow to the check in onActivityResult.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    123
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only update-flow results are handled here. Other request codes only reach the base call.
        if (requestCode == 123) {
            if (resultCode != RESULT_OK) {
                println("something is wrong with update...")
            } else AnalyticsWrapper.onAppUpdated()
        }
    }

    /**
     * Runs on every resume, so an immediate update the user left during installation is restarted
     * when they return.
     */
    override fun onResume() {
        super.onResume()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    123
                )
            }
        }
    }
}
