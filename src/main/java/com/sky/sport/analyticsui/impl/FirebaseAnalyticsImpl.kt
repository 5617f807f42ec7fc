/*
 * Turns Firebase Analytics collection on or off and logs screen_view events. enable() and
 * disable() flip the collection flag. trackScreenView puts the screen name, content title and
 * content type into a parameter bundle and logs it on the shared Firebase instance.
 */
package com.sky.sport.analyticsui.impl

import android.annotation.SuppressLint
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.sky.sports.logging.data.Log

class FirebaseAnalyticsImpl {

    /**
     * Resolves Firebase.analytics on every call rather than keeping a reference. The annotation
     * only silences the lint permission warning.
     */
    @SuppressLint("MissingPermission")
    private fun getInstance(): FirebaseAnalytics = Firebase.analytics

    fun disable() {
        getInstance().setAnalyticsCollectionEnabled(false)
    }

    fun enable() {
        getInstance().setAnalyticsCollectionEnabled(true)
    }

    fun trackScreenView(
        screenName: String,
        contentTitle: String,
        contentType: String,
    ) {
        Log.d("Firebase Analytics TrackScreenView -> $screenName, $contentTitle, $contentType")
        val firebaseAnalytics: FirebaseAnalytics = getInstance()
        val bundle: Bundle =
            ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                // Unlike the other two parameters, "content" is a custom key rather than a
                // predefined Firebase parameter.
                param("content", contentTitle)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
            }.bundle
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
