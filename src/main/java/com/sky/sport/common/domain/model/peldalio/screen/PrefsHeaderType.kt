/*
 * Lists the kinds of header item, each tied by @SerialName to the exact type string used when
 * encoding or decoding.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class PrefsHeaderType {
    @SerialName("standard:title-header-item")
    Title,

    @SerialName("standard:sub-title-1-header-item")
    SubTitle1,

    @SerialName("standard:sub-title-2-header-item")
    SubTitle2,

    @SerialName("standard:link-item")
    Link,

    @SerialName("standard:logo-section-item")
    Logo,

    /**
     * The last three ids use the ctaco-explicit-prefs: namespace and underscores rather than
     * hyphens, so serialized values must match these exact spellings.
     */
    @SerialName("ctaco-explicit-prefs:prefs_logo_header_item")
    PreferencesLogo,

    @SerialName("ctaco-explicit-prefs:prefs_skip_header_item")
    PreferencesSkip,

    @SerialName("ctaco-explicit-prefs:prefs_background_image_header_item")
    BackgroundImage,
}
