/*
 * Sends usage events to Firebase Analytics through one shared instance held by a singleton object.
 * Each method builds a fresh parameter bundle holding one key-value pair and logs it. App opens
 * and screen views use the library's predefined event names, while creation, deletion and updates
 * log custom names.
 */
package com.solleza.eventcountdown.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsWrapper {

    /**
     * Resolved once, on first access to the object, and reused by every logging call.
     */
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    fun onAppOpened() {
        val params = ParametersBuilder()
        // The version is sent as a fixed string rather than read from the build.
        params.param(key = "app_version", value = "unspecified")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params.bundle)
    }

    fun onEventCreateScreen() {
        val params = ParametersBuilder()
        params.param(key = "event_create_screen", value = "EventCreateScreen")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
    }

    fun onEventDetailsScreen() {
        val params = ParametersBuilder()
        params.param(key = "event_details_screen", value = "EventDetailsScreen")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
    }

    fun onEventCreated() {
        val params = ParametersBuilder()
        params.param(key = "event_created", value = "EventCreated")
        firebaseAnalytics.logEvent("EventCreate", params.bundle)
    }

    fun onEventDeleted() {
        val params = ParametersBuilder()
        params.param(key = "event_deleted", value = "EventDeleted")
        firebaseAnalytics.logEvent("EventDeleted", params.bundle)
    }

    fun onAppUpdated(){
        val params = ParametersBuilder()
        params.param(key = "app_updated", value = "UpdatedApp")
        firebaseAnalytics.logEvent("AppUpdated", params.bundle)
    }
}
