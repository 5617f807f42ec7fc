/*
 * Forwards every logging call to one replaceable Logger, so callers use a single global object
 * while the real output is chosen at runtime. It starts with NoOpLogger, so anything logged before
 * setLogger is dropped. setLogger swaps the target and then initialises it.
 */
package com.sky.sports.logging.data

internal object Log : Logger {

    /**
     * Every override below reads this field at call time, so a swap takes effect from the next
     * call.
     */
    private var logger: Logger = NoOpLogger()

    override fun d(message: String) {
        logger.d(message)
    }

    override fun e(message: String) {
        logger.e(message)
    }

    override fun i(message: String) {
        logger.i(message)
    }

    override fun v(message: String) {
        logger.v(message)
    }

    override fun w(message: String) {
        logger.w(message)
    }

    override fun d(message: String, vararg args: String) {
        // The spread operator re-expands args, so the delegate receives the same separate
        // arguments.
        logger.d(message, *args)
    }

    override fun e(message: String, vararg args: String) {
        logger.e(message, *args)
    }

    override fun i(message: String, vararg args: String) {
        logger.i(message, *args)
    }

    override fun v(message: String, vararg args: String) {
        logger.v(message, *args)
    }

    override fun w(message: String, vararg args: String) {
        logger.w(message, *args)
    }

    override fun d(throwable: Throwable) {
        logger.d(throwable)
    }

    override fun e(throwable: Throwable) {
        logger.e(throwable)
    }

    override fun i(throwable: Throwable) {
        logger.i(throwable)
    }

    override fun v(throwable: Throwable) {
        logger.v(throwable)
    }

    override fun w(throwable: Throwable) {
        logger.w(throwable)
    }

    override fun d(throwable: Throwable, message: String?) {
        logger.d(throwable, message)
    }

    override fun e(throwable: Throwable, message: String?) {
        logger.e(throwable, message)
    }

    override fun i(throwable: Throwable, message: String?) {
        logger.i(throwable, message)
    }

    override fun v(throwable: Throwable, message: String?) {
        logger.v(throwable, message)
    }

    override fun w(throwable: Throwable, message: String?) {
        logger.w(throwable, message)
    }

    override fun initialise() {
        // Delegates to the current logger, so calling it directly re-initialises whichever logger
        // is installed.
        logger.initialise()
    }

    fun setLogger(newLogger: Logger) {
        this.logger = newLogger
        // Runs after the assignment so that initialise reaches the new logger, not the one being
        // replaced.
        this.initialise()
    }
}
