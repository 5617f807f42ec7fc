/*
 * Describes the fields of one embedded widget, mostly video and embed settings, as a
 * kotlinx.serialization data class that is decoded from, and encoded to, keys named exactly as its
 * properties. Every property has a default, so an input that omits a key still decodes, getting an
 * empty string, false, null or a fresh AuthConfig. The two @Contextual properties, authConfig and
 * link, have no serializer fixed at compile time. Their serializers come from the
 * SerializersModule of the format in use, and serializing this class fails if that module lacks
 * them.
 */
package com.sky.sport.web.domain

import com.sky.sport.common.domain.AuthConfig
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Widget(
        @SerialName("accountId")
        val accountId: String = "",
        @SerialName("ampIframeEmbed")
        val ampIframeEmbed: String = "",
        @SerialName("assetId")
        val assetId: String = "",
        @SerialName("assetPath")
        val assetPath: String = "",
        @SerialName("assetVersion")
        val assetVersion: String = "",
        @SerialName("authConfig")
        @Contextual
        val authConfig: AuthConfig = AuthConfig(),
        @SerialName("autoplay")
        val autoplay: String = "",
        @SerialName("bridge")
        val bridge: String = "",
        @SerialName("caption")
        val caption: String = "",
        @SerialName("clipType")
        val clipType: String = "",
        @SerialName("competition")
        val competition: String = "",
        @SerialName("componentName")
        val componentName: String = "",
        @SerialName("copyUrlText")
        val copyUrlText: String = "",
        @SerialName("fn")
        val fn: String = "",
        @SerialName("frame")
        val frame: Frame? = null,
        @SerialName("id")
        val id: String = "",
        @SerialName("init")
        val init: String = "",
        @SerialName("isLiveStream")
        val isLiveStream: Boolean = false,
        @SerialName("lite")
        val lite: String = "",
        @SerialName("options")
        val options: String = "",
        @SerialName("originatorHandle")
        val originatorHandle: String = "",
        @SerialName("originatorId")
        val originatorId: String = "",
        @SerialName("packageName")
        val packageName: String = "",
        @SerialName("playerId")
        val playerId: String = "",
        @SerialName("provider")
        val provider: String = "",
        @SerialName("sdcId")
        val sdcId: String = "",
        @SerialName("sdcVideoId")
        val sdcVideoId: String = "",
        @SerialName("sensitive")
        val sensitive: Boolean = false,
        @SerialName("sportCategory")
        val sportCategory: String = "",
        @SerialName("state")
        val state: String = "",
        @SerialName("videoAdUnit")
        val videoAdUnit: String = "",
        @SerialName("videoBlacklistedOriginatorIds")
        val videoBlacklistedOriginatorIds: String = "",
        @SerialName("videoId")
        val videoId: String = "",
        @SerialName("videoType")
        val videoType: String = "",
        @SerialName("title")
        val title: String = "",
        @SerialName("videoLength")
        val videoLength: String = "",
        @SerialName("advertisingTag")
        val advertisingTag: String = "",
        @SerialName("pageName")
        val pageName: String = "",
        @SerialName("customerId")
        val customerId: String = "",
        @SerialName("contentType")
        val contentType: String = "",
        @SerialName("link")
        @Contextual
        val link: Component.Link? = null,
        @SerialName("allowNonPersonalisedAds")
        val allowNonPersonalisedAds: Boolean = false
)
