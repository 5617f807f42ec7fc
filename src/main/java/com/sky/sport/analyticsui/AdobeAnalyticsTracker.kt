/*
 * Turns screen and interaction analytics into nested maps and hands them to the Adobe SDK wrapper,
 * with an on/off flag kept in SharedPreferences. Every tracking method builds its payload through
 * trackMapping. That payload combines the Analytics model, the territory, the app version and a
 * user block derived from login state. The result goes to adobeAnalytics.trackPageView, so methods
 * differ only in eventType, clickId and the optional click-tracking, error, colour-scheme,
 * notification and device fields. The suspend methods move to the injected dispatcher before
 * building and sending. enable, disable and initialise keep the stored flag and the SDK state in
 * step.
 */
package com.sky.sport.analyticsui

import android.content.SharedPreferences

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.analytics.domain.AnalyticsUserData
import com.sky.sport.analytics.functional.filterNotNullValues
import com.sky.sport.analyticsui.impl.AdobeAnalyticsImpl
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.version.AppVersion
import com.sky.sports.logging.data.Log

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implements the tracker contract by delegating all sending to AdobeAnalyticsImpl.
 * sharedPreferences and territory are public, while the SDK, version, auth and dispatcher
 * dependencies stay private.
 */
class AdobeAnalyticsTracker(
    val sharedPreferences: SharedPreferences,
    val territory: String,
    private val adobeAnalytics: AdobeAnalyticsImpl,
    private val appVersion: AppVersion,
    private val authTokenProvider: AuthTokenProvider,
    private val coroutineDispatcher: CoroutineDispatcher,
) : AdobeAnalyticsTrackerContract {

    override val vendorId: String = ""

    /**
     * Runs synchronously on the caller's thread rather than the dispatcher. Unlike the suspend
     * page-view method, it does not consult isEnabled.
     */
    override fun sendTrackingPageViewOnPageLoad(analytics: Analytics?) {
        // A null model sends nothing; there is no fallback payload.
        if (analytics != null) {
            // Uses the same event type and click id as trackErrorMessage but leaves errorMessage
            // at its empty default, so the error block's message is "".
            val trackPageViewMap = trackMapping(
                analytics = analytics,
                eventType = TRACK_PAGE_VIEW_KEY,
                clickId = TRACK_CONTENT_LIST_CLICK_KEY,
                territory = territory,
                user = AnalyticsUserData(
                    isLoggedIn = authTokenProvider.isLoggedInSync(),
                ),
            )
            // Every event kind, including clicks and impressions, goes through this single SDK
            // call; the eventType entry in the map is what tells them apart.
            adobeAnalytics.trackPageView(trackPageViewMap)
        }
    }

    /**
     * Persists the flag that isEnabled reads back; it does not touch the SDK itself, so enable and
     * disable must call both.
     */
    private fun setEnabled(enabled: Boolean) {
        // With PREFS_KEY this logs, for example, "AdobeAnalyticsTracker AdobeAnalytics -
        // enabling".
        Log.d("AdobeAnalyticsTracker $PREFS_KEY - " + if (enabled) "enabling" else "disabling")
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following isEnabled read already sees the new value.
        sharedPreferences.edit().putBoolean(PREFS_KEY, enabled).apply()
    }

    // Builds the nested event payload handed to the Adobe SDK.
    private fun trackMapping(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        territory: String,
        clickTracking: String = "",
        errorMessage: String = "",
        user: AnalyticsUserData,
        colourScheme: String = "",
        notificationsEnabled: String = "",
        deviceModel: String = "",
        deviceOS: String = "",
    ) = mapOf(
        "eventType" to eventType,
        "web" to mapOf(
            "entry" to mapOf(
                "trafficOrigin" to analytics.entry.trafficOrigin,
                "campaign" to analytics.entry.campaign,
                "link" to analytics.entry.link,
            ),
            "webPageDetails" to mapOf(
                "pageViews" to mapOf(
                    Pair(
                        "_welravel",
                            mapOf(
                                "followables" to analytics.followables,
                                "contentTitle" to analytics.local.contentTitle,
                                "contentType" to analytics.contentType,
                                "hierarchy1" to analytics.local.hierarchy1,
                                "hierarchy2Group" to analytics.group.hierarchy2,
                                "hierarchy2Local" to analytics.local.hierarchy2,
                                "hierarchy3Group" to analytics.group.hierarchy3,
                                "hierarchy3Local" to analytics.local.hierarchy3,
                                "hierarchy4Group" to analytics.group.hierarchy4,
                                "hierarchy4Local" to analytics.local.hierarchy4,
                                "pageNameGroup" to analytics.group.pageName,
                                "pageNameLocal" to analytics.local.pageName,
                                "previousPageNameGroup" to "TBC",
                                "previousPageNameLocal" to "TBC",
                                "contentID" to analytics.group.contentID,
                                "pageTemplate" to analytics.pageTemplate,
                                "storyType" to analytics.storyType,
                                "articleTags" to analytics.articleTags,
                                "sportCategoryLocal" to analytics.local.sportCategory,
                                "sportCategoryGroup" to analytics.group.sportCategory,
                                "experimentTag" to analytics.group.experimentTag,
                                "linkTrackingGroup" to analytics.group.linkTracking,
                                "linkTrackingLocal" to analytics.local.linkTracking,
                                "calendarDateOffset" to analytics.local.calendarDateOffset,
                                "calendarDateSelected" to analytics.local.calendarDateSelected,
                                "competition" to analytics.local.competition,
                                "eventDetails" to analytics.local.eventDetails,
                                "notifications" to analytics.notifications,
                            ).filterNotNullValues(),
                    ),
                    "id" to analytics.local.pageName,
                    "value" to 0,
                ),
            ),
            "errorPageAnalytics" to mapOf(
                "message" to errorMessage,
            ),
            "webInteraction" to mapOf(
                "linkClicks" to mapOf(
                    Pair(
                        "_welravel",
                        mapOf(
                            "contentList" to analytics.contentList,
                            "component" to analytics.component,
                            "clickTracking" to clickTracking,
                        ),
                    ),
                    "id" to clickId,
                    "value" to 1,
                ),
            ),
        ),
        "_welravel" to mapOf(
            "digitalData" to mapOf(
                "user" to userData(user, analytics),
            ),
        ),
        "environment" to mapOf(
            "_welravel" to mapOf(
                "appLocality" to territory,
                "skyappversion" to appVersion.long,
                "notificationsEnabled" to notificationsEnabled,
                "colourScheme" to colourScheme,
            ),
            "device" to mapOf(
                "model" to deviceModel,
            ),
            "operatingSystem" to deviceOS,
        ),
    )

    /**
     * Builds the user entry nested under digitalData in the payload. Branches are checked in
     * order, and the prospect check comes first so it wins over the login state.
     */
    private fun userData(
        user: AnalyticsUserData,
        analytics: Analytics,
    ): Map<String, String> {
        // Example: customerId "Prospect User" gives loginStatus "true" and customerStatus
        // "Prospect" even when authTokenProvider reports logged out.
        return if (analytics.customerId == "Prospect User") {
            mapOf(
                "loginStatus" to "true",
                "customerStatus" to "Prospect",
            )
        } else if (user.isLoggedIn) {
            // A logged-in user whose model has no customer id gets an empty user map, so the
            // payload carries no loginStatus at all. This is the case for models built by
            // createCustomAnalyticsInfo, whose customerId is "".
            if (analytics.customerId.isEmpty()) {
                emptyMap()
            } else {
                // Example: logged in with customerId "abc" yields loginStatus "true", cHash.id
                // "abc", customerStatus "Customer" and the model's entitlements string.
                mapOf(
                    "loginStatus" to user.isLoggedIn.toString(),
                    "cHash.id" to analytics.customerId,
                    "customerStatus" to "Customer",
                    "entitlements" to analytics.entitlements,
                )
            }
        } else {
            // Logged-out users, other than prospects, report only loginStatus "false".
            mapOf(
                "loginStatus" to user.isLoggedIn.toString(),
            )
        }
    }

    /**
     * Builds a minimal Analytics for events without a screen model. hierarchy1 and hierarchy3 go
     * into both the local and the group sub-models, and linkTracking does too. experimentTag is
     * set only on group, and the hierarchy2 and page-name values are split by their Local and
     * Group arguments.
     */
    override fun createCustomAnalyticsInfo(
        hierarchy1: String,
        hierarchy2Group: String,
        hierarchy2Local: String,
        hierarchy3: String,
        pageNameGroup: String,
        pageNameLocal: String,
        experimentTag: String,
        linkTracking: String,
    ): Analytics {
        // customerId is "" here, so userData returns an empty map for logged-in users and only
        // loginStatus "false" otherwise. contentType and pageTemplate are blank, and the first and
        // fifth positional AnalyticsSub values are blank in both sub-models.
        return Analytics(
            customerId = "",
            local = AnalyticsSub(
                "",
                hierarchy1,
                hierarchy2Local,
                hierarchy3,
                "",
                pageNameLocal,
                sportCategory = "",
                linkTracking = linkTracking,
            ),
            group = AnalyticsSub(
                "",
                hierarchy1,
                hierarchy2Group,
                hierarchy3,
                "",
                pageNameGroup,
                sportCategory = "",
                experimentTag = experimentTag,
                linkTracking = linkTracking,
            ),
            contentType = "",
            pageTemplate = "",
        )
    }

    /**
     * Caller supplies both the event type and the click id, so this can send any event kind under
     * the page-view path.
     */
    override suspend fun trackPageView(
        analytics: Analytics,
        clickId: String,
        eventType: String,
    ) {
        // The flag is read on the caller's context before switching dispatchers. A disabled
        // tracker returns without building a payload or reading the login state.
        if (!isEnabled) {
            return
        }
        // withContext suspends the caller until the SDK call returns on the injected dispatcher.
        // Payload building, including the isLoggedInSync read, happens there too.
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = eventType,
                    clickId = clickId,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Sends whatever eventType the caller passes and has no isEnabled check, so it sends whatever
     * the stored flag says.
     */
    override suspend fun trackComponentViewed(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        debugString: String,
    ) {
        withContext(coroutineDispatcher) {
            // debugString is only logged; it does not reach the payload.
            Log.d(debugString)
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = eventType,
                    clickId = clickId,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Fixed to the impression event type, with the caller's click id; it shares the enabled gate
     * with trackPageView and trackDeepLink.
     */
    override suspend fun trackContentList(
        analytics: Analytics,
        clickId: String,
    ) {
        // Same early return as trackPageView: a stored false, or no stored value, skips sending.
        if (!isEnabled) {
            return
        }
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_CONTENT_LIST_KEY,
                    clickId = clickId,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Reports a carousel tile click with the component-click event type; the flag only chooses
     * which click-tracking label is sent.
     */
    override suspend fun trackCarouselTileClicked(
        analytics: Analytics,
        clickId: String,
        isRecommendedCarousel: Boolean,
    ) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_CLICK_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = if (isRecommendedCarousel) {
                        // Recommended carousels send "recommendedCarouselArticleClicked" in
                        // linkClicks.clickTracking.
                        TRACK_RECOMMENDED_TILE_CLICKED_KEY
                    } else {
                        // Every other carousel sends "Carousel tile clicked".
                        TRACK_CAROUSEL_TILE_CLICKED_KEY
                    },
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Records an app entry from a deep link as an interaction with a fixed click id. The
     * traffic-origin, campaign and link fields come from analytics.entry as in every payload.
     */
    override suspend fun trackDeepLink(analytics: Analytics) {
        // One of three methods that honour the stored flag before sending.
        if (!isEnabled) {
            return
        }
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = TRACK_DEEP_LINK_ENTRY_KEY,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * The only method that fills errorPageAnalytics.message. Apart from that, its payload matches
     * sendTrackingPageViewOnPageLoad's.
     */
    override suspend fun trackErrorMessage(analytics: Analytics, errorMessage: String) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_PAGE_VIEW_KEY,
                    clickId = TRACK_CONTENT_LIST_CLICK_KEY,
                    territory = territory,
                    errorMessage = errorMessage,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Passes the caller's click id and clickTracking through unchanged. The companion's onboarding
     * skip key is not applied here, so callers must supply the label.
     */
    override suspend fun trackOnboardingSkipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String,
    ) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = clickTracking,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Fixed interaction with click id "followable Saved". The followables list itself travels in
     * the page-view block from analytics.followables.
     */
    override suspend fun trackFollowablesSaved(analytics: Analytics) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = TRACK_PREFERENCES_SAVED_CLICK_KEY,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Notification and device details go into the environment block. The Boolean becomes "true" or
     * "false", since trackMapping takes strings.
     */
    override suspend fun trackNotifications(
        analytics: Analytics,
        notificationsEnabled: Boolean,
        deviceModel: String,
        deviceOS: String,
    ) {
        withContext(coroutineDispatcher) {
            // clickId uses TRACK_CLICK_ACTION ("Click") rather than one of the *_KEY constants.
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = TRACK_CLICK_ACTION,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                    notificationsEnabled = notificationsEnabled.toString(),
                    deviceModel = deviceModel,
                    deviceOS = deviceOS,
                ),
            )
        }
    }

    /**
     * Identical payload shape to trackSportsChipButtonClicked and
     * trackOnboardingSkipButtonClicked; only the caller's clickId and clickTracking distinguish
     * them.
     */
    override suspend fun trackPreferencesRailEntityButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String,
    ) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = clickTracking,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Interaction event tagged with the "MLT clicked" click-tracking label.
     */
    override suspend fun trackRecommendedArticlesButtonClicked(analytics: Analytics, clickId: String) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = TRACK_MLT_CLICKED_KEY,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Uses the component-impression event type with "MLT viewed", pairing with the click event
     * above.
     */
    override suspend fun trackRecommendedArticlesButtonViewed(analytics: Analytics, clickId: String) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_IMPRESSION_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = TRACK_MLT_VIEWED_KEY,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Interaction event tagged "MLT carousel closed".
     */
    override suspend fun trackRecommendedCarouselClosed(analytics: Analytics, clickId: String) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = TRACK_MLT_CAROUSEL_ARTICLE_CLOSED_KEY,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Passes caller-supplied click id and click-tracking label straight into linkClicks.
     */
    override suspend fun trackSportsChipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String,
    ) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = analytics,
                    eventType = TRACK_INTERACTION_KEY,
                    clickId = clickId,
                    territory = territory,
                    clickTracking = clickTracking,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                ),
            )
        }
    }

    /**
     * Has no screen model, so it sends an all-blank Analytics from createCustomAnalyticsInfo. The
     * same constant serves as event type and click id, and the scheme value goes into the
     * environment block.
     */
    override suspend fun trackColourScheme(colourScheme: String) {
        withContext(coroutineDispatcher) {
            adobeAnalytics.trackPageView(
                trackMapping(
                    analytics = createCustomAnalyticsInfo("", "", "", "", "", "", "", ""),
                    eventType = TRACK_COLOUR_SCHEME_KEY,
                    clickId = TRACK_COLOUR_SCHEME_KEY,
                    territory = territory,
                    user = AnalyticsUserData(isLoggedIn = authTokenProvider.isLoggedInSync()),
                    colourScheme = colourScheme,
                ),
            )
        }
    }

    /**
     * Absent key reads as false, so tracking is off until enable() has stored true.
     */
    override val isEnabled: Boolean
        get() = sharedPreferences.getBoolean(PREFS_KEY, false)

    /**
     * Stores the flag before switching the SDK on, so isEnabled is already true while
     * adobeAnalytics.enable() runs.
     */
    override fun enable() {
        setEnabled(true)
        adobeAnalytics.enable()
    }

    /**
     * Mirror of enable: persist false, then switch the SDK off.
     */
    override fun disable() {
        setEnabled(false)
        adobeAnalytics.disable()
    }

    /**
     * Replays the persisted flag into the SDK, for example at startup. It also rewrites the same
     * value to preferences through setEnabled. With nothing stored, this takes the disable path.
     */
    override fun initialise() {
        if (isEnabled) {
            enable()
        } else {
            disable()
        }
    }

    /**
     * Event-type values (the "Mobile ..." strings) fill the payload's eventType, *_CLICK_KEY and
     * *_ACTION values are used as linkClicks ids, and the MLT and carousel strings fill
     * clickTracking.
     */
    companion object {
        const val TRACK_IMPRESSION_KEY = "Mobile Component Impression"
        const val TRACK_INTERACTION_KEY = "Mobile SDK Interaction"
        const val TRACK_PAGE_VIEW_KEY = "Mobile SDK Page View"
        const val TRACK_CONTENT_LIST_KEY = "Mobile SDK Impression"
        const val TRACK_CONTENT_LIST_CLICK_KEY = "content list impression"
        const val TRACK_CLICK_KEY = "Mobile Component Click"
        const val TRACK_DEEP_LINK_ENTRY_KEY = "Deep Link Entry"
        const val TRACK_COLOUR_SCHEME_KEY = "Mobile Colour Scheme"

        const val TRACK_MLT_CLICKED_KEY = "MLT clicked"
        const val TRACK_MLT_VIEWED_KEY = "MLT viewed"
        const val TRACK_MLT_CAROUSEL_ARTICLE_CLICKED_KEY = "MLT carousel article clicked"
        const val TRACK_MLT_CAROUSEL_ARTICLE_CLOSED_KEY = "MLT carousel closed"
        const val TRACK_RECOMMENDED_TILE_CLICKED_KEY = "recommendedCarouselArticleClicked"
        const val TRACK_CAROUSEL_TILE_CLICKED_KEY = "Carousel tile clicked"

        const val TRACK_LOGIN_CLICK_KEY = "login"
        const val TRACK_LOGOUT_CLICK_KEY = "logout"
        const val TRACK_VIEWED_CLICK_KEY = "Login Prompt Viewed"
        const val TRACK_DISMISS_CLICK_KEY = "Login Prompt Dismissed"
        const val TRACK_SIGN_IN_CLICK_KEY = "Sign In Started"
        const val TRACK_SIGN_IN_COMPLETED_KEY = "Sign In Completed"
        const val TRACK_SIGN_UP_CLICK_KEY = "Sign Up Started"
        const val TRACK_SIGN_UP_COMPLETED_KEY = "Sign Up Completed"

        const val TRACK_VIEWED_ACTION = "viewed"
        const val TRACK_DISMISS_ACTION = "dismiss"
        const val TRACK_LOGIN_ACTION = "Login"
        const val TRACK_CLICK_ACTION = "Click"
        const val TRACK_SIGN_IN_COMPLETED_ACTION = "SignInCompleted"
        const val TRACK_SIGNUP_ACTION = "SignUp"
        const val TRACK_SIGN_UP_COMPLETED_ACTION = "SignUpCompleted"

        const val TRACK_ENTITLEMENT_VIEWED_CLICK_KEY = "Entitlement Prompt Viewed"
        const val TRACK_ENTITLEMENT_VIEWED_ACTION = "EntitlementModalViewed"
        const val TRACK_ENTITLEMENT_DISMISS_CLICK_KEY = "Entitlement Prompt Dismissed"
        const val TRACK_ENTITLEMENT_DISMISS_ACTION = "EntitlementModalDismiss"

        const val TRACK_PREFERENCES_SAVED_CLICK_KEY = "followable Saved"
        const val TRACK_ONBOARDING_SKIP_CLICK_KEY = "skip followables clicked"

        /**
         * Serves both as the SharedPreferences key for the enabled flag and as the tag text in
         * setEnabled's log line.
         */
        const val PREFS_KEY = "AdobeAnalytics"
    }
}
