/*
 * Turns player and authentication failures into an ErrorType for the error screen. Brightcove
 * events and non-auth throwables both go through extractErrorType, which asks the connectivity
 * checker only when it must tell a dropped connection from another HTTP source error. Auth
 * exceptions skip that path and are mapped by their error code alone.
 */
package com.welravel.digitalcontent.brightcoveplayer.errors

import androidx.annotation.VisibleForTesting
import com.brightcove.player.event.Event
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.videoauth.models.AuthException
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource

open class VideoErrorExtractor(
    private val connectivityChecker: ConnectionCheckInterface = object : ConnectionCheckInterface {}
) {

    companion object {

        const val ACCESS_DENIED = "ACCESS_DENIED"
        const val API_KEY_INVALID = "AUTH_4000"
        const val CANT_BE_PLAYED_FROM_LOCATION = "AUTH_4013"
        const val INVALID_AUTHENTICATION_TOKEN = "AUTH_4014"
        const val LOGGED_IN_NOT_ENTITLED = "AUTH_4011"
        const val TOKEN_USED_TOO_MANY_TIMES = "AUTH_4001"
        const val USER_TOKEN_INVALID = "AUTH_4002"
        const val EU_PORTABILITY_CHECK_FAILED = "AUTH_4010"

        private const val ERROR_CODE = "error_code"
    }

    /**
     * Returns true if the error is an ExoPlayer playback error caused by an HTTP data source failure.
     */
    @Suppress("InstanceOfCheckForException")
    private fun isSourceError(throwable: Throwable?) =
        throwable is ExoPlaybackException &&
                (throwable as Exception?)?.cause is HttpDataSource.HttpDataSourceException

    /**
     * Returns true if the error relates to buffering.
     */
    @Suppress("InstanceOfCheckForException")
    private fun onBufferingError(throwable: Throwable?) =
        throwable is HttpDataSource.HttpDataSourceException

    @VisibleForTesting
    fun extractErrorType(
        accountErrorCode: String = "",
        catalogErrorCode: String,
        exception: Throwable?
    ): ErrorType? {
        // Checked first, so an access-denied code wins over any exception. The catalog code only
        // needs to contain the text, so "[ACCESS_DENIED: blocked]" matches.
        if (accountErrorCode == ACCESS_DENIED || catalogErrorCode.contains(ACCESS_DENIED)) {
            return ErrorType.GEO_RESTRICTED_ERROR
        } else if (onBufferingError(exception)) {
            // A bare HttpDataSourceException yields null, meaning no error type, unlike the
            // wrapped form below.
            return null
        } else if (isSourceError(exception)) {
            // Example: an ExoPlaybackException caused by an HttpDataSourceException gives
            // CONNECTION_ERROR while offline and DEFAULT while online.
            return if (connectivityChecker.isConnected()) ErrorType.DEFAULT else ErrorType.CONNECTION_ERROR
        }
        return ErrorType.DEFAULT
    }

    // A missing ERROR_LIST becomes the text "null" through Kotlin's nullable toString. The "error"
    // property must be a Throwable or absent, or the cast throws.
    fun extractErrorTypeFromEvent(event: Event) =
        extractErrorType(
            accountErrorCode = event.properties[ERROR_CODE]?.toString() ?: "",
            catalogErrorCode = event.properties["ERROR_LIST"].toString(),
            exception = event.properties["error"] as Throwable?
        )

    fun getErrorMessageFromThrowable(throwable: Throwable): ErrorType? =
        if (throwable is AuthException) {
            when (throwable.errorCode) {
                API_KEY_INVALID -> ErrorType.INVALID_TOKEN
                TOKEN_USED_TOO_MANY_TIMES -> ErrorType.INVALID_TOKEN
                USER_TOKEN_INVALID -> ErrorType.INVALID_TOKEN
                INVALID_AUTHENTICATION_TOKEN -> ErrorType.INVALID_TOKEN
                EU_PORTABILITY_CHECK_FAILED -> ErrorType.GEO_RESTRICTED_ERROR
                LOGGED_IN_NOT_ENTITLED -> ErrorType.SUBSCRIPTION_REQUIRED
                CANT_BE_PLAYED_FROM_LOCATION -> ErrorType.GEO_RESTRICTED_ERROR
                else -> ErrorType.DEFAULT
            }
        } else {
            // Non-auth errors use their message as the catalog code. A VideoCatalogException whose
            // text contains ACCESS_DENIED therefore maps to GEO_RESTRICTED_ERROR.
            extractErrorType(
                catalogErrorCode = throwable.message ?: "", exception = throwable.cause
            )
        }
}
