/*
 * A sealed hierarchy of menu sub-items that kotlinx.serialization decodes polymorphically: the
 * discriminator in the JSON is matched against each variant's @SerialName. Every variant carries a
 * label and optional analytics. WebView, ExternalWebView, Browser, SegmentedNotifications and
 * System also hold a mutable navigationSlug. It is @Transient, so it is never read from or written
 * to JSON, starts as a default NavigationSlug() and can only be set in code after decoding.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Keep
@Serializable
sealed class MenuSubItem : AnalyticsDelegate {

    /**
     * Every variant overrides this. Only Unknown gives it a default (an empty string), so the
     * other variants need a label in the JSON to decode.
     */
    abstract val label: String

    @Keep
    @Serializable
    @SerialName("appLink")
    data class AppLink(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
    ) : MenuSubItem()

    /**
     * The discriminator value "screen", not the class name, selects this variant.
     */
    @Keep
    @Serializable
    @SerialName("screen")
    data class WebView(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
    ) : MenuSubItem(), NavigationSlugDelegate

    @Keep
    @Serializable
    @SerialName("externalWebview")
    data class ExternalWebView(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
    ) : MenuSubItem(), NavigationSlugDelegate

    @Keep
    @Serializable
    @SerialName("browser")
    data class Browser(
        val url: String,
        override val label: String,
        override val analytics: Analytics? = null,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
    ) : MenuSubItem(), NavigationSlugDelegate

    @Keep
    @Serializable
    @SerialName("segmentedNotifications")
    data class SegmentedNotifications(
        override val label: String,
        val content: NotificationContent,
        override val analytics: Analytics? = null,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
    ) : MenuSubItem(), NavigationSlugDelegate

    @Keep
    @Serializable
    @SerialName("system")
    data class System(
        val action: Action? = null,
        val content: ModalContent? = null,
        override val analytics: Analytics? = null,
        override val label: String,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
    ) : MenuSubItem(), NavigationSlugDelegate {
        /**
         * Constants are matched by their names as written here, so renaming one changes the JSON
         * values this field accepts.
         */
        @Keep
        @Serializable
        enum class Action {
            NotificationSettings,
            PrivacyOptions,
            OpenSourceLicences,
            Login,
            SignUp,
            Logout,
            EnvironmentSwitcher,
        }
    }

    @Keep
    @Serializable
    data class Unknown(
        val type: String,
        override val label: String = "",
        override val analytics: Analytics? = null,
    ) : MenuSubItem()
}
