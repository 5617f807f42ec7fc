/*
 * Represents an OVP failure as an exception whose message joins the status code, description and
 * HTTP code. toCommon turns it into a CommonPlayerError. Both use the same formatting helpers, so
 * the message and the common error text match.
 */
package com.sky.core.player.sdk.exception

import com.sky.core.player.addon.common.error.CommonPlayerError

/**
 * The [OvpException] is a [SessionError] describing an OVP error.
 * @param statusCode
 * @param description
 * @param httpErrorCode
 */
data class OvpException(
    val statusCode: String?,
    val description: String? = null,
    val httpErrorCode: Int? = null,
) :
    Exception(getDetailedMessage(statusCode, description, httpErrorCode)),
    SessionError {

    /**
     * Returns the raw status code, without the :OEC suffix that the message may carry.
     */
    override val errorCode: String
        get() = statusCode ?: OVP_UNKNOWN_ERROR

    internal fun toCommon(): CommonPlayerError =
        CommonPlayerError(
            getStringFromStatusCode(statusCode),
            getStringFromDescription(
                description,
            ) + getStringFromHttpErrorCode(httpErrorCode),
            true,
        )

    companion object {
        private const val OVP_UNKNOWN_ERROR = "Unknown OVP Error"
        const val OVP_INVALID_RESPONSE = "OVP_INVALID_RESPONSE"

        // For example, statusCode 404, description Not found and httpErrorCode 404 give 404:OEC -
        // Not found (404).
        private fun getDetailedMessage(
            statusCode: String?,
            description: String? = null,
            httpErrorCode: Int? = null,
        ): String =
            getStringFromStatusCode(
                statusCode,
            ) + getStringFromDescription(description) + getStringFromHttpErrorCode(httpErrorCode)

        private fun getStringFromStatusCode(statusCode: String?) =
            statusCode?.let {
                // Codes that already contain OVP_ are kept as they are. Others get :OEC appended,
                // so 500 becomes 500:OEC. A null code becomes Unknown OVP Error.
                if (!statusCode.contains("OVP_")) {
                    "$it:OEC"
                } else {
                    it
                }
            } ?: OVP_UNKNOWN_ERROR

        private fun getStringFromDescription(description: String?) = description?.let { " - $it" } ?: ""

        private fun getStringFromHttpErrorCode(code: Int?) = code?.let { " ($it)" } ?: ""
    }
}
