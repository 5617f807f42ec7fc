/*
 * Deep link payloads read with kotlinx.serialization, where each subclass is chosen by the name in
 * its @SerialName.
 */
package com.sky.sport.interfaces.data.dto

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Polymorphic
@Serializable
sealed class DeepLinkTypeDto {

    @Keep
    @Serializable
    @SerialName("stream")
    data class StreamDto(
        val title: String,
        val link: Component.Link,
        val path: List<String>,
    ) : DeepLinkTypeDto()

    /**
     * Matched by "article", so renaming the class leaves the wire format unchanged.
     */
    @Keep
    @Serializable
    @SerialName("article")
    data class ArticleNotificationContentDto(
        val analytics: Analytics,
        val title: String,
        val link: NavigationItem,
    ) : DeepLinkTypeDto()

    /**
     * Holds only a path, without the title or link that the other payloads carry.
     */
    @Keep
    @Serializable
    @SerialName("index")
    data class DeepLinkId(
        val path: List<String>
    ) : DeepLinkTypeDto()
}
