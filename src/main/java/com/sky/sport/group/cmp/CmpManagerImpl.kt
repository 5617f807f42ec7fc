/*
 * Connects a consent-management platform coordinator to the app's trackers. setUpCmp must run
 * first: it maps the consent configuration into platform parameters, builds one listener for each
 * tracker with a non-empty vendor id, and starts the coordinator. Until a coordinator exists,
 * prompt and dismiss calls do nothing. Each listener turns its own tracker on or off as consent
 * for its vendor is reported, while enableTrackers switches the whole tracker set at once.
 */
package com.sky.sport.group.cmp

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.interfaces.ConsentCoordinator
import com.welravel.sourcepoint.interfaces.ConsentListener
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.sky.sport.advertise.GoogleAds
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker

class CmpManagerImpl(
    private val trackers: Trackers,
    private val connectivityChecker: ConnectivityChecker,
    private val outbrainSharedPrefs: SharedPreferences
): CmpManager {

    private var consentCoordinator: ConsentCoordinator? = null
    fun setUpCmp(
        context: Context,
        consentManagement: ConsentManagement,
        privacyOptionsCustomNavigateUp: () -> Unit
    ) {
        val cmpParams = mapConsentManagementToCmpParams(consentManagement)
        // A null result from newInstance is stored as it is, replacing any earlier coordinator,
        // and setupOnAppStart is then skipped.
        consentCoordinator = ConsentCoordinator.newInstance(
            context = context,
            cmpParams = cmpParams,
            listeners = createConsentListeners(consentManagement),
            navigateUp = privacyOptionsCustomNavigateUp
        )?.apply {
            setupOnAppStart()
        }
    }

    override fun cmpPrompt(userRequested: Boolean, cmpPadding: () -> ConsentPadding) {
        // The padding is resolved even when no coordinator has been set up
        val padding = cmpPadding()
        // The padding is read once before this call, so the lambda gives the coordinator the same
        // CmpPadding each time, with its four sides copied one by one.
        consentCoordinator?.cmpPrompt(
            userRequested = userRequested,
            cmpPadding = { CmpPadding(left = padding.left, top = padding.top, right = padding.right, bottom = padding.bottom) }
        )
    }

    override fun forceDismissCmpWebView() {
        consentCoordinator?.forceDismissCmpWebView()
    }

    /**
     * Each call creates a new ConsentUtils and reads the consent string from the shared
     * preferences given to the constructor.
     */
    override fun getConsentString() = ConsentUtils().getConsentString(outbrainSharedPrefs)

    override fun isConnected() = connectivityChecker.isInternetConnected()

    /**
     * Passing true enables the whole tracker set and passing false disables it, whatever each
     * tracker's own consent state is.
     */
    override fun enableTrackers(enabled: Boolean) = when {
        enabled -> trackers.enable()
        else -> trackers.disable()
    }

    override fun trackersEnabled(): Boolean = trackers.enabled()

    /**
     * Four known tracker types take their vendor id from the Sourcepoint configuration, and every
     * other tracker uses its own vendorId. If a tracker's id resolves to an empty string, it gets
     * no listener, so consent changes never toggle it.
     */
    private fun createConsentListeners(consentManagement: ConsentManagement): List<ConsentListener> = trackers.all().mapNotNull { tracker ->
            val vendorId = when (tracker) {
                is AdobeAnalyticsTracker -> consentManagement.sourcepoint.vendorIds.adobe
                is FirebaseAnalyticsTracker -> consentManagement.sourcepoint.vendorIds.firebaseAnalytics
                is GoogleAds -> consentManagement.sourcepoint.vendorIds.googleAds
                is AirshipAnalyticsTracker -> consentManagement.sourcepoint.vendorIds.airshipAnalytics
                else -> tracker.vendorId
            }
            when {
                vendorId.isEmpty() -> null
                else -> object : ConsentListener {
                    override val vendor = Vendor(vendorId)

                    override fun preConsentSetup() {
                        // Nothing to set up before consent
                    }

                    override fun consentGiven() = onConsentGiven(tracker)

                    override fun consentNotGiven() = onConsentNotGiven(tracker)
                }
            }
        }.toMutableList()


    /**
     * The isEnabled checks mean a repeated consent callback does not call enable again on a
     * tracker that is already on, or disable on one that is already off.
     */
    @VisibleForTesting
    fun onConsentGiven(tracker: Tracker) {
        if (!tracker.isEnabled) tracker.enable()
    }

    @VisibleForTesting
    fun onConsentNotGiven(tracker: Tracker) {
        if (tracker.isEnabled) tracker.disable()
    }

    private fun mapConsentManagementToCmpParams(consentManagement: ConsentManagement): CmpParams =
        CmpParams(
            siteName = consentManagement.sourcepoint.siteName,
            accountId = consentManagement.sourcepoint.accountId,
            propertyId = consentManagement.sourcepoint.propertyId,
            privacyManagerId = consentManagement.sourcepoint.privacyManagerId
        )
}
