/*
 * Timeout error whose status code is this prefix followed directly by the message.
 */
package com.sky.sps.errors

class SpsInputOutputTimeoutError(message: String) :
    SpsError("$IO_SOCKET_REQUEST_TIMEOUT_ERROR$message") {
    companion object {
        const val IO_SOCKET_REQUEST_TIMEOUT_ERROR = "IO_SOCKET_REQUEST_TIMEOUT_ERROR: "
    }
}
