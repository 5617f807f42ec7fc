/*
 * Carries a DRM error code as the exception message, with -1 meaning that no third-party code was
 * supplied.
 */
package com.sky.core.player.sdk.exception

data class DrmError(
    val errorCode: String?,
    val thirdPartyErrorCode: Int = defaultThirdPartyError,
) : Exception(errorCode) {

    companion object {
        const val DRM_NOT_SUPPORTED_ERROR_CODE = "DrmNotSupported"
        const val DRM_NOT_INITIALIZED_ERROR_CODE = "DrmNotInitialized"
        const val defaultThirdPartyError = -1
    }
}
