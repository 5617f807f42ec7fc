/*
 * Receives a request to stop the stream, with an optional error code.
 */
package com.sky.sps.client

interface SpsHeartbeatCallback {
    fun stopStream(errorCode: String?)
}
