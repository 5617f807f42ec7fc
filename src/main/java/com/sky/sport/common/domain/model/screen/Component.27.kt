package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
public sealed class Component {
    @Serializable
    @Keep
    public sealed class Link {

        /**
         * "video" is the JSON type discriminator for this subclass, so renaming it breaks decoding
         * of existing payloads.
         */
        @SerialName("video")
        @Serializable
        @Keep
        public data class Video(
            val originator: String,
            val authEndpoint: AuthEndpoint,
            val accountId: String,
            val videoId: String,
            val videoLength: Int,
            val shareUrl: String? = null,
            val advertisingTag: String? = null,
            val allowNonPersonalisedAds: Boolean = false,
        ) : Link() {
            @Serializable
            @Keep
            public enum class AuthEndpoint {
                /**
                 * Constants serialize by name, so renaming one changes the accepted JSON strings.
                 */
                Manifest,
                Token,
            }
        }

    }
}
