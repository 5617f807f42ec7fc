/*
 * Implements the logging interface with methods that write nothing. The throwable-only overloads
 * and the format-argument overloads pass their calls on to the message and throwable overloads,
 * and initialise is a no-op.
 */
package com.sky.sport.commonui.data

import com.sky.sports.logging.data.Logger

class AndroidLogger : Logger {
    override fun d(message: String) {
    }

    override fun e(message: String) {
    }

    override fun i(message: String) {
    }

    override fun v(message: String) {
    }

    override fun w(message: String) {
    }

    override fun d(throwable: Throwable, message: String?) {
    }

    override fun e(throwable: Throwable, message: String?) {
    }

    override fun i(throwable: Throwable, message: String?) {
    }

    override fun v(throwable: Throwable, message: String?) {
    }

    override fun w(throwable: Throwable, message: String?) {
    }

    override fun d(throwable: Throwable) {
        // Passes a null message, so only the throwable reaches the two-argument overload.
        d(throwable, null)
    }

    override fun e(throwable: Throwable) {
        e(throwable, null)
    }

    override fun i(throwable: Throwable) {
        i(throwable, null)
    }

    override fun v(throwable: Throwable) {
        v(throwable, null)
    }

    override fun w(throwable: Throwable) {
    }

    override fun d(message: String, vararg args: String) {
        // String.format runs before logging, so a placeholder with no matching argument throws
        // here.
        d(message.format(*args))
    }

    override fun e(message: String, vararg args: String) {
        e(message.format(*args))
    }

    override fun i(message: String, vararg args: String) {
        i(message.format(*args))
    }

    override fun v(message: String, vararg args: String) {
        v(message.format(*args))
    }

    override fun w(message: String, vararg args: String) {
        w(message.format(*args))
    }

    override fun initialise() {
        // No need to initialise and nothing to cleanup.
    }

}
