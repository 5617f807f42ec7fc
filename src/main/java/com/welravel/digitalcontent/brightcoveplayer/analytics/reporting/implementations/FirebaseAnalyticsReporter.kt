/*
 * Sends analytics data to Firebase. Text logs and caught exceptions go to Crashlytics, and event
 * Bundles are logged to Firebase Analytics under the single event name "video_playback". Every
 * public method runs its work through catchNotInitializedException. A reporter built with
 * isEnabled false therefore sends nothing, and an IllegalStateException from an uninitialized
 * Firebase is absorbed rather than reaching the player.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.implementations

import android.os.Bundle
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.AnalyticsReporterInterface
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsReporter(private val isEnabled: Boolean) : AnalyticsReporterInterface {

    companion object {
        private val TAG = FirebaseAnalyticsReporter::class.simpleName
    }
    /**
     * Runs the call only when enabled, ignoring the IllegalStateException
     * thrown when Firebase has not been initialized.
     */
    private fun catchNotInitializedException(methodToCall: () -> Unit) {
        // The flag is read on every call, and the lambda is not run at all when it is false.
        if(isEnabled) {
            try {
                methodToCall()
            } catch (illegalStateException: IllegalStateException) {
                illegalStateException.toString()
            }
        }
    }

    override fun log(stringToLog: String) {
        catchNotInitializedException {
            Firebase.crashlytics.log(stringToLog)
        }
    }

    override fun reportAssetIdAndPlayerType(videoAssetId: String) {
        catchNotInitializedException {
            val bundle = Bundle()
            // An empty id is sent as "-1", so asset_identifier is always present alongside the
            // fixed player_type.
            bundle.putString(
                "asset_identifier", if (videoAssetId.isEmpty()) {
                    "-1"
                } else videoAssetId
            )
            bundle.putString("player_type", "brightcove")

            Firebase.analytics.logEvent("video_playback", bundle)
        }
    }

    override fun reportException(exception: Exception) {
        catchNotInitializedException {
            Firebase.crashlytics.recordException(exception)
        }
    }

    override fun reportVideoAnalyticsEvent(bundle: Bundle) {
        catchNotInitializedException {
            // The caller's Bundle becomes the event parameters unchanged, under the same event
            // name reportAssetIdAndPlayerType uses.
            Firebase.analytics.logEvent("video_playback", bundle)
        }
    }
}
