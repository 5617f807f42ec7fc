package com.sky.sports.logging.data

/**
 * Default delegate of Log, so logging calls made before setLogger are dropped. The bodies are
 * empty on purpose; the suppression keeps the empty-function check quiet.
 */
@Suppress("EmptyFunctionBlock")
internal class NoOpLogger : Logger {
    /**
     * There is nothing to prepare. Every method ignores its arguments, including throwables, so
     * nothing is ever printed or rethrown.
     */
    override fun initialise() {
        // Do Nothing.
    }

    override fun d(message: String) {
        // Do Nothing.
    }

    override fun e(message: String) {
        // Do Nothing.
    }

    override fun i(message: String) {
        // Do Nothing.
    }

    override fun v(message: String) {
        // Do Nothing.
    }

    override fun w(message: String) {
        // Do Nothing.
    }

    override fun d(message: String, vararg args: String) {
        // Do Nothing.
    }

    override fun e(message: String, vararg args: String) {
        // Do Nothing.
    }

    override fun i(message: String, vararg args: String) {
        // Do Nothing.
    }

    override fun v(message: String, vararg args: String) {
        // Do Nothing.
    }

    override fun w(message: String, vararg args: String) {
        // Do Nothing.
    }

    override fun d(throwable: Throwable) {
        // Do Nothing.
    }

    override fun e(throwable: Throwable) {
        // Do Nothing.
    }

    override fun i(throwable: Throwable) {
        // Do Nothing.
    }

    override fun v(throwable: Throwable) {
        // Do Nothing.
    }

    override fun w(throwable: Throwable) {
        // Do Nothing.
    }

    override fun d(throwable: Throwable, message: String?) {
        // Do Nothing.
    }

    override fun e(throwable: Throwable, message: String?) {
        // Do Nothing.
    }

    override fun i(throwable: Throwable, message: String?) {
        // Do Nothing.
    }

    override fun v(throwable: Throwable, message: String?) {
        // Do Nothing.
    }

    override fun w(throwable: Throwable, message: String?) {
        // Do Nothing.
    }
}
