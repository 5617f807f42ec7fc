package com.sky.core.player.sdk.addon.networkLayer

/**
 * Exception related to network API calls, with detailed message of the cause of it.
 */
internal open class NetworkApiException(val responseMessage: String, val statusCode: Int?) :
    Exception() {
    /**
     * "Not found" with 404 gives "Not found, status code: 404". A blank message with 404 gives
     * "status code: 404".
     */
    override val message: String
        get() {
            val message = buildString {
                append(responseMessage)
                if (statusCode != null) {
                    if (isNotBlank()) append(", ")
                    append("status code: ").append(statusCode)
                }
            }
            return message
        }
}
