/*
 * Pairs a title text with a font name for title previews.
 */
package com.sky.sport.eventcentreui.previewproviders

data class WelvaZoTitleParameters(
    val text: String = "",
    val font: String = "",
)
