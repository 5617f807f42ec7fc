package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component {

    // Link targets: an OTT live stream or a link of an unrecognised type.
    @Polymorphic
    @Serializable
    @Keep
    sealed class Link {
        /**
         * The "ottLivestream" discriminator selects this class; a payload without convivaProfileId
         * decodes with it as null.
         */
        @Serializable
        @Keep
        @SerialName("ottLivestream")
        data class OttLiveStream(
            val channelId: String,
            val channelName: String,
            val convivaProfileId: String? = null
        ) : Link()

        @Serializable
        @Keep
        data class Unknown(
            val type: String,
        ) : Link()
    }
}
