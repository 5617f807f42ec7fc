/*
 * Defines the logging contract: a setup call plus methods d, e, i, v and w, each overloaded for a
 * plain message, a message with extra string arguments, a throwable, and a throwable with an
 * optional message.
 */
package com.sky.sports.logging.data

internal interface Logger {

    fun initialise()

    fun d(message: String)
    fun e(message: String)
    fun i(message: String)
    fun v(message: String)
    fun w(message: String)

    fun d(message: String, vararg args: String)
    fun e(message: String, vararg args: String)
    fun i(message: String, vararg args: String)
    fun v(message: String, vararg args: String)
    fun w(message: String, vararg args: String)

    fun d(throwable: Throwable)
    fun e(throwable: Throwable)
    fun i(throwable: Throwable)
    fun v(throwable: Throwable)
    fun w(throwable: Throwable)

    fun d(throwable: Throwable, message: String?)
    fun e(throwable: Throwable, message: String?)
    fun i(throwable: Throwable, message: String?)
    fun v(throwable: Throwable, message: String?)
    fun w(throwable: Throwable, message: String?)
}
