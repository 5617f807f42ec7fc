/*
 * Forwards a player error with the metadata to one of three adapter callbacks picked by an integer
 * variant, and returns that callback's result.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.error.CommonPlayerError

/**
 * Contains all metadata dispatchers that have a [CommonPlayerError]
 * and pass through it to the adapter.
 */
class ErrorMetadataDispatcher(
    val error: CommonPlayerError,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // 0 reports a native player error and 1 a failed retry; any other value, such as 2, calls
        // sessionWillRetry, which has no named constant.
        return when (variant) {
            nativePlayerDidError -> adapter.nativePlayerDidError(
                metadata,
                error,
            )
            sessionFailedToRetry -> adapter.sessionFailedToRetry(
                metadata,
                error,
            )
            else -> adapter.sessionWillRetry(
                metadata,
                error,
            )
        }
    }

    companion object {
        // Player errors
        val nativePlayerDidError = 0
        val sessionFailedToRetry = 1
    }
}
