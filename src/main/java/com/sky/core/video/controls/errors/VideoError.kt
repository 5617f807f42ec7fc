/*
 * Lists the playback errors the video controls can show, each tied to string resources for a
 * headline, body text and an optional button label. Every case is a singleton object of a sealed
 * class, so a when over VideoError can cover all cases without an else branch.
 */
package com.sky.core.video.controls.errors

import androidx.annotation.StringRes

import com.sky.core.video.controls.R

/**
 * buttonTextResId defaults to null, meaning the error has no button text; only ConnectionError
 * passes one.
 */
sealed class VideoError(
    @param:StringRes val headlineResId: Int,
    @param:StringRes val bodyTextResId: Int,
    @param:StringRes val buttonTextResId: Int? = null,
) {

    object InvalidToken : VideoError(
        R.string.invalid_token_error_headline,
        R.string.invalid_token_error_body,
    )

    object AccountSuspended : VideoError(
        R.string.account_suspended_error_headline,
        R.string.account_suspended_error_body,
    )

    object SubscriptionRequired : VideoError(
        R.string.subscription_required_error_headline,
        R.string.subscription_required_error_body,
    )

    object DeviceConcurrencyLimit : VideoError(
        R.string.device_concurrency_error_headline,
        R.string.device_concurrency_error_body,
    )

    object ScreenRecordingDetected : VideoError(
        R.string.screen_recording_error_headline,
        R.string.screen_recording_error_body,
    )

    object ExternalScreenDetected : VideoError(
        R.string.external_display_error_headline,
        R.string.external_display_error_body,
    )

    /**
     * This case and the next differ only in their string resources.
     */
    object RegisteredDeviceLimitChangesForbidden : VideoError(
        R.string.device_reg_error_changes_forbidden_headline,
        R.string.device_reg_error_changes_forbidden_body,
    )

    object RegisteredDeviceLimitChangesAllowed : VideoError(
        R.string.device_reg_error_changes_allowed_headline,
        R.string.device_reg_error_changes_allowed_body,
    )

    /**
     * The third resource is the retry button label.
     */
    object ConnectionError : VideoError(
        R.string.connection_error_headline,
        R.string.connection_error,
        R.string.retry,
    )

    object Default : VideoError(
        R.string.error_headline,
        R.string.default_error,
    )

    object GeoRestrictedError : VideoError(
        R.string.geo_error_headline,
        R.string.geo_error,
    )
}
