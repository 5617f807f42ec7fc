package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
@Keep
sealed class Component protected constructor() {
    /**
     * Defaults to false, so only subclasses that override this, like EPGTile, span the full grid
     * width.
     */
    open val isFullWidthInGrid: Boolean = false

    /**
     * The "epg-tile" type discriminator selects this class during decoding; renaming it stops
     * existing payloads decoding as EPGTile.
     */
    @SerialName("epg-tile")
    @Serializable
    @Keep
    data class EPGTile(
        val channelLogo: EventTile.Logo? = null,
        val contentDescription: String,
        val images: Images,
        val startTimeEpoch: Long? = 0L,
        val duration: Long? = 0L,
        val link: Link?,
        val title: String,
        val analytics: Analytics,
    ) : Component() {
        // EPG tiles always span the full grid width.
        override val isFullWidthInGrid: Boolean
            get() = true
    }
}
