/*
 * Serializable video component where every field has a default, so absent keys still decode.
 */
package com.sky.sport.web.domain

import kotlinx.serialization.Serializable

@Serializable
data class VideoWidget(
    val componentName: String = "",
    val type: String = "",
    val widget: Widget = Widget(),
)
