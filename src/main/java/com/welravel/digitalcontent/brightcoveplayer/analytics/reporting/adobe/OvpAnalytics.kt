/*
 * Starts the Adobe mobile SDK for the app. It binds the application, configures the SDK with the
 * given app id, and then registers the Media, Analytics and Identity extensions. The privacy
 * status is set inside the registration callback, so consent is applied once the extensions are
 * registered.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

import android.app.Application
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus

object OvpAnalytics {

    private val TAG: String = OvpAnalytics::class.simpleName.toString()

    private fun MutableList<Class<out Extension>>.enableDebugExts() : MutableList<Class<out Extension>> {
        this.add(Assurance.EXTENSION)
        return this
    }

    private fun MutableList<Class<out Extension>>.enableReleaseExts(): MutableList<Class<out Extension>> {
        this.add(Media.EXTENSION)
        this.add(Analytics.EXTENSION)
        this.add(Identity.EXTENSION)
        return this
    }

    fun initAdobe(application: Application, adobeAppId: String, ovpAnalyticsConsent: OvpAnalyticsConsent) {
        // setApplication runs first so the SDK has the app context before it is configured.
        MobileCore.setApplication(application)
        MobileCore.configureWithAppID(adobeAppId)

        // The list built here holds the three extensions that enableReleaseExts adds.
        MobileCore.registerExtensions(
            mutableListOf<Class<out Extension>>().enableReleaseExts()
        ) {
            // Any consent other than OPT_IN yields OPT_OUT.
            MobileCore.setPrivacyStatus(
                if (ovpAnalyticsConsent == OvpAnalyticsConsent.OPT_IN) MobilePrivacyStatus.OPT_IN else MobilePrivacyStatus.OPT_OUT
            )
        }
    }
}
