/*
 * Turns an error code string and a connectivity flag into a VideoError. It tests the code against
 * lists of code fragments in a fixed order, and the first list that matches decides the result.
 */
package com.sky.core.video.adapter.domain

import com.sky.core.video.adapter.domain.exception.AUTHENTICATION
import com.sky.core.video.adapter.domain.exception.CONNECTIVITY
import com.sky.core.video.adapter.domain.exception.CONTENT_REQUEST_IS_NOT_RECOGNISED
import com.sky.core.video.adapter.domain.exception.DEVICE_CONCURRENCY_LIMIT
import com.sky.core.video.adapter.domain.exception.DEVICE_REG_LIMIT_CHANGES
import com.sky.core.video.adapter.domain.exception.DEVICE_REG_LIMIT_NO_CHANGES
import com.sky.core.video.adapter.domain.exception.ENTITLEMENT
import com.sky.core.video.adapter.domain.exception.EXTERNAL_SCREEN
import com.sky.core.video.adapter.domain.exception.LOCATION
import com.sky.core.video.adapter.domain.exception.SUSPENDED
import com.sky.core.video.controls.errors.VideoError

internal object VideoErrorMapper {
    /**
     * Returns true when any list element occurs as a substring of string, compared
     * case-sensitively; an empty list gives false. The loop stops at the first hit, so ["A1","B2"]
     * against "E-B2" checks "A1", then matches "B2".
     */
    private fun List<String>.findElementsInString(string: String): Boolean {
        var found = false
        if (isNotEmpty()) {
            for (element in this) {
                if (string.contains(element)) {
                    found = true
                    break
                }
            }
        }

        return found
    }

    fun mapToVideoError(errorCode: String, isConnected: Boolean): VideoError =
        when {
            // Branch order sets priority. Being offline yields ConnectionError whatever the code
            // says, and a code matching both AUTHENTICATION and ENTITLEMENT becomes InvalidToken.
            !isConnected || CONNECTIVITY.findElementsInString(errorCode) -> VideoError.ConnectionError
            AUTHENTICATION.findElementsInString(errorCode) -> VideoError.InvalidToken
            ENTITLEMENT.findElementsInString(errorCode) -> VideoError.SubscriptionRequired
            // Gives the same Default as the else branch, but its position also stops a code
            // matching this list from reaching LOCATION or any list below it.
            CONTENT_REQUEST_IS_NOT_RECOGNISED.findElementsInString(errorCode) -> VideoError.Default
            LOCATION.findElementsInString(errorCode) -> VideoError.GeoRestrictedError
            DEVICE_REG_LIMIT_CHANGES.findElementsInString(errorCode) -> VideoError.RegisteredDeviceLimitChangesAllowed
            DEVICE_REG_LIMIT_NO_CHANGES.findElementsInString(errorCode) -> VideoError.RegisteredDeviceLimitChangesForbidden
            SUSPENDED.findElementsInString(errorCode) -> VideoError.AccountSuspended
            DEVICE_CONCURRENCY_LIMIT.findElementsInString(errorCode) -> VideoError.DeviceConcurrencyLimit
            EXTERNAL_SCREEN.findElementsInString(errorCode) -> VideoError.ExternalScreenDetected
            else -> VideoError.Default
        }
}
