/*
 * Groups a screen's content sections for serialization, reading the rail from the preference-rail
 * key. Every section except footer defaults to null, so footer must be present when decoding.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("content")
data class ScreenContent(
        val masthead: Masthead? = null,
        val theme: Theme? = null,
        @SerialName("preference-rail") val rail: Rail? = null,
        val header: Header? = null,
        val body: Body? = null,
        val footer: Footer,
)
