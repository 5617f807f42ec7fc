/*
 * Forwards Ktor's log messages to the app log at info level, with a fixed prefix.
 */
package com.sky.sport.group.network.data

import com.sky.sports.logging.data.Log
import io.ktor.client.plugins.logging.Logger

class KtorLoggerImpl : Logger {
    override fun log(message: String) {
        Log.i("KTOR LOG:\n$message")
    }
}
