package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.welvazo.WelvaZoThemes
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [Component] represents a single UI Presenter makes available to be rendered by the View Layer.
 *
 * There are several sub-types of [Component] available. They represent different forms of UI content that can be
 * rendered by the View Layer.
 * See [HeroBanner][Component.HeroBanner],
 * [Schedule][Component.Schedule].
 */
@Polymorphic
@Serializable
@Keep
sealed class Component {

    /**
     * Whether this element can be used for focus.
     */
    abstract val focusable: Boolean

    /**
     * Offers a simple 'splash screen' [Screen], intended to represent an entire branded advertisement.
     *
     * @property focusable whether this component is focusable.
     * @property link An optional link. If null then the banner is not clickable consumers should simply ignore the action.
     * @property title The title to be displayed on the banner.
     * @property image The image to be displayed as the background on the banner.
     * @property video An optional video link to be shown before going to the [link] location.
     */
    @Serializable
    @SerialName("hero-banner")
    @Keep
    data class HeroBanner(
        override val focusable: Boolean = true,
        val link: Link.Ott.Event,
        val title: String?,
        val image: String,
        val video: String?
    ) : Component()

    /**
     * Represents the section where it displays programmes which are tuned in in different channels and platforms.
     *
     * @property focusable whether this component is focusable.
     * @property title The name of the section
     * @property channels The programm based on different channels
     */
    @Serializable
    @SerialName("channel-schedule")
    @Keep
    data class Schedule(
        override val focusable: Boolean = false,
        val title: String?,
        val channels: List<Channel>
    ) : Component()

    /**
     * Represents the tab section
     *
     * @property focusable whether this component is focusable.
     * @property tabs list of broadcast events
     */

    @Serializable
    @SerialName("live-strip")
    @Keep
    data class LiveStrip(
        override val focusable: Boolean = false,
        val tabs: List<UNLEvent>?
    ) : Component()

    /**
     * Represents the scores section
     *
     * @property stats list of score stats
     */

    @Serializable
    @SerialName("score-widget")
    @Keep
    data class ScoreWidget(
        override val focusable: Boolean = false,
        val stats: List<Stats>?
    ) : Component()

    /**
     * A [Link] represents a point of call to elsewhere in the app or to another app. See
     * [Action][Link.Ott].
     */
    @Polymorphic
    @Serializable
    @Keep
    sealed class Link {
        /**
         * A [Link] representing a button to the now live content
         */
        @Serializable
        @SerialName("event-centre")
        @Keep
        data class WelvaZo(
            val title: String,
            val stream: OttLiveStream,
            val theme: WelvaZoThemes,
            val content: NavigationItem,
        ) : Link()

        /**
         * A [Link] to a modal
         * @param content A [ModalContent] representing a modal to display in the modal stack
         */
        @Serializable
        @SerialName("modal")
        @Keep
        data class Modal(
            val content: ModalContent,
        ) : Link()
    }
}
