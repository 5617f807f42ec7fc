/*
 * Maps each kind of player error to the three string resources an error screen shows: a headline,
 * a body text and a button label. VideoErrorExtractor and VideoErrorUtil pick the constant, and
 * the ids are read from it afterwards.
 */
package com.welravel.digitalcontent.brightcoveplayer.errors

import androidx.annotation.StringRes
import com.welravel.digitalcontent.brightcoveplayer.R as AppResourceIds

/**
 * Each constant must supply all three ids, so adding an entry means providing three strings.
 */
enum class ErrorType(
    @StringRes
    val headlineResId: Int,
    @StringRes
    val bodyTextResId: Int,
    @StringRes
    val buttonTextRestId: Int
) {
    CONNECTION_ERROR(
        headlineResId = AppResourceIds.string.brightcove_connection_error_headline,
        bodyTextResId = AppResourceIds.string.brightcove_connection_error,
        buttonTextRestId = AppResourceIds.string.brightcove_retry
    ),
    GEO_RESTRICTED_ERROR(
        headlineResId = AppResourceIds.string.brightcove_geo_error_headline,
        bodyTextResId = AppResourceIds.string.brightcove_geo_error,
        buttonTextRestId = AppResourceIds.string.brightcove_retry
    ),
    INVALID_TOKEN(
        headlineResId = AppResourceIds.string.brightcove_invalid_token_error_headline,
        bodyTextResId = AppResourceIds.string.brightcove_invalid_token_error_body,
        buttonTextRestId = AppResourceIds.string.brightcove_invalid_token_error_button_text
    ),
    SUBSCRIPTION_REQUIRED(
        headlineResId = AppResourceIds.string.brightcove_subscription_required_error_headline,
        bodyTextResId = AppResourceIds.string.brightcove_subscription_required_error_body,
        buttonTextRestId = AppResourceIds.string.brightcove_subscription_required_error_button_text
    ),
    /**
     * Fallback that both extractors return whenever no more specific case matches.
     */
    DEFAULT(
        headlineResId = AppResourceIds.string.brightcove_error_headline,
        bodyTextResId = AppResourceIds.string.brightcove_default_error,
        buttonTextRestId = AppResourceIds.string.brightcove_retry
    ),
    /**
     * Holds -1 for every id, which is not a real resource, so its ids must not be passed to string
     * lookups.
     */
    NONE(
        headlineResId = -1,
        bodyTextResId = -1,
        buttonTextRestId = -1
    )
}
