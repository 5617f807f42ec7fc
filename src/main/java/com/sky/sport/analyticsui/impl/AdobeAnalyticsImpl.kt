/*
 * Wraps the Adobe mobile SDK so the app can switch analytics on or off and report its events.
 * enable() opts the SDK in, configures it with the app ID and registers a debug or release set of
 * extensions. disable() opts out and clears identities. Most track methods turn a caller's map
 * into an XDM ExperienceEvent through createEvent, log its schema and hand it to Edge through
 * sendEvent. The two trackState methods skip the event and pass the raw map to
 * MobileCore.trackState.
 */
package com.sky.sport.analyticsui.impl

import android.app.Application
import android.content.Context
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.identity.Identity
import com.sky.sports.logging.data.Log

/**
 * applicationContext must be the Application instance, because enable() casts it. isDebug selects
 * which extensions are registered, and apiKey is the app ID used for configuration.
 */
class AdobeAnalyticsImpl(
    private val applicationContext: Context,
    private val isDebug: Boolean,
    private val apiKey: String,
) {
    /**
     * Opts out first, then resets the SDK's stored identities, so that a later enable() does not
     * continue with the identifiers it held before.
     */
    fun disable() {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
        MobileCore.resetIdentities()
    }

    fun enable() {
        // Opts back in, as disable() opted out: the SDK keeps the last privacy status it was given.
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
        // The SDK needs the Application itself, and this cast throws if a plain Context was passed
        // in.
        MobileCore.setApplication(applicationContext as Application)
        MobileCore.configureWithAppID(apiKey)
        // Collects the extension classes so that they can all be registered in the single
        // registerExtensions call below.
        val extensions: MutableList<Class<out Extension>> = ArrayList<Class<out Extension>>()

        // Debug builds also raise SDK logging to DEBUG. The two builds register different
        // extension sets.
        if (isDebug) {
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            extensions.enableDebugExts()
        } else {
            extensions.enableReleaseExts()
        }
        // The callback runs once registration finishes, and it only writes a log line.
        MobileCore.registerExtensions(extensions) {
            Log.d("AEP Mobile SDK is initialized")
        }
    }


    /**
     * Adds four extensions: Assurance, Edge, Identity and Lifecycle. Assurance appears only in
     * this debug set.
     */
    private fun MutableList<Class<out Extension>>.enableDebugExts(): MutableList<Class<out Extension>> {
        add(Assurance.EXTENSION)
        add(Edge.EXTENSION)
        add(Identity.EXTENSION)
        add(Lifecycle.EXTENSION)
        return this
    }

    /**
     * Adds eight extensions. The set shares Edge, Identity and Lifecycle with the debug set and
     * adds Media, Audience, Analytics, UserProfile and Signal, but not Assurance.
     */
    private fun MutableList<Class<out Extension>>.enableReleaseExts(): MutableList<Class<out Extension>> {
        add(Edge.EXTENSION)
        add(Media.EXTENSION)
        add(Identity.EXTENSION)
        add(Audience.EXTENSION)
        add(Analytics.EXTENSION)
        add(UserProfile.EXTENSION)
        add(Lifecycle.EXTENSION)
        add(Signal.EXTENSION)
        return this
    }

    /**
     * Each track method below that takes only a map follows the same steps: build the XDM event,
     * log its schema under the method's own label, then send it through Edge. They differ only in
     * that label.
     */
    fun trackColourScheme(analyticsMap: Map<String, Any>) {
        val event: ExperienceEvent = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackColourSchema -> " + event.xdmSchema)
        sendEvent(event)
    }
    fun trackNotifications(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackNotifications -> " + event.xdmSchema)
        sendEvent(event)
    }

    /**
     * debugString does not change what is sent. It only names the event in the log line, so one
     * method can serve several list views.
     */
    fun trackListItemViewed(analyticsMap: Map<String, Any>,debugString : String) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics $debugString -> " + event.xdmSchema)
        sendEvent(event)
    }
    fun trackOnboardingSkipButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackOnboardingSkipButtonClicked -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackContentList(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackContentList -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackRecommendedArticlesButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedArticlesButtonClicked -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackRecommendedArticlesButtonViewed(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedArticlesButtonViewed -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackRecommendedCarouselArticleClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedCarouselArticleClicked -> " + event.xdmSchema)
        sendEvent(event)
    }
    fun trackRecommendedCarouselClosed(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedCarouselClosed -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackSportsChipButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackSportsChipButtonClicked -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackPreferencesRailEntityButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackPreferencesRailEntityButtonClicked -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackDeepLink(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackDeepLink -> " + event.xdmSchema)
        sendEvent(event)
    }

    /**
     * Uses the state-tracking call rather than Edge. The map goes out as plain context data with
     * the state name, so no XDM event is built and the raw map is logged.
     */
    fun trackStatePageView(
        state: String,
        analyticsMap: Map<String, Any>,
    ) {
        Log.d("Adobe Analytics TrackStatePageView $state -> $analyticsMap")
        MobileCore.trackState(state, analyticsMap as MutableMap<String?, Any?>)
    }

    fun trackPageView(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackPageView -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackFollowablesSaved(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackFollowablesSaved -> " + event.xdmSchema)
        sendEvent(event)
    }

    fun trackErrorMessage(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackErrorMessage -> " + event.xdmSchema)
        sendEvent(event)
    }

    /**
     * Works like trackStatePageView, with experimentTag passed as the state name.
     */
    fun trackStateExperimentTag(experimentTag: String, analyticsMap: Map<String, Any>) {
        Log.d("Adobe Analytics trackStateExperimentTag $experimentTag -> $analyticsMap")
        MobileCore.trackState(experimentTag, analyticsMap as MutableMap<String?, Any?>)
    }
    /**
     * The whole map becomes the event's XDM data unchanged, so its keys must already follow the
     * XDM schema the Edge configuration expects.
     */
    private fun createEvent(analyticsMap: Map<String, Any>): ExperienceEvent {
        return ExperienceEvent.Builder().setXdmSchema(analyticsMap).build()

    }

    /**
     * Passes a null response callback, so any Edge response to the event is not handled here.
     */
    private fun sendEvent(experienceEvent: ExperienceEvent) {
        Edge.sendEvent(experienceEvent, null)
    }
}
