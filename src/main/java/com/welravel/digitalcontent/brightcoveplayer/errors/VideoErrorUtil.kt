/*
 * Classifies player errors into an ErrorType as VideoErrorExtractor does. It has no connectivity
 * check and orders its checks differently, so the same input can map to a different type.
 */
package com.welravel.digitalcontent.brightcoveplayer.errors

import androidx.annotation.VisibleForTesting
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource

open class VideoErrorUtil {

    companion object {
        const val ACCESS_DENIED = "ACCESS_DENIED"
        const val INVALID_ORIGINATOR_HANDLE = "AUTH_4032"
        const val LOGGED_IN_NOT_ENTITLED = "AUTH_4011"
        const val CANT_BE_PLAYED_FROM_LOCATION = "AUTH_4013"
        const val INVALID_AUTHENTICATION_TOKEN = "AUTH_4014"
    }

    /**
     * Returns true if the error is an ExoPlayer playback error caused by an HTTP data source failure.
     */
    @Suppress("InstanceOfCheckForException")
    private fun isNoConnectionError(throwable: Throwable?) =
        throwable is ExoPlaybackException &&
                (throwable as Exception?)?.cause is HttpDataSource.HttpDataSourceException

    /**
     * Returns true if the error relates to buffering.
     */
    @Suppress("InstanceOfCheckForException")
    private fun onBufferingError(throwable: Throwable?) =
        throwable is HttpDataSource.HttpDataSourceException

    /**
     * Returns true if the error message ends with a 503 server error code.
     */
    private fun isSourceError(exception: Throwable?): Boolean =
        exception?.message?.endsWith("503") ?: false

    @VisibleForTesting
    fun extractErrorType(
        accountErrorCode: String = "",
        catalogErrorCode: String,
        exception: Throwable?
    ): ErrorType? {
        // Order matters: a message ending in 503 returns DEFAULT even when the codes contain
        // ACCESS_DENIED. For example, an exception "HTTP 503" with catalog code "ACCESS_DENIED"
        // gives DEFAULT, not GEO_RESTRICTED_ERROR.
        when {
            (isSourceError(exception)) -> {
                return ErrorType.DEFAULT
            }

            (accountErrorCode == ACCESS_DENIED || catalogErrorCode.contains(ACCESS_DENIED)) -> {
                return ErrorType.GEO_RESTRICTED_ERROR
            }

            onBufferingError(exception) -> {
                // Returns null for a bare HttpDataSourceException, so callers must handle a
                // missing type.
                return null
            }

            isNoConnectionError(exception) -> {
                // Any ExoPlaybackException with an HTTP cause counts as a connection error here,
                // whatever the device's actual connectivity.
                return ErrorType.CONNECTION_ERROR
            }

            else -> return ErrorType.DEFAULT
        }
    }
}
