/*
 * Writes every log call to standard output with println, whichever of d, e, i, v or w was used, so
 * the output carries no marker of the method called. It needs no setup, and throwables are printed
 * as full stack traces.
 */
package com.sky.sports.logging.data

internal class SystemLogger : Logger {
    override fun initialise() {
        // Do Nothing.
    }

    override fun d(message: String) {
        println(message)
    }

    override fun e(message: String) {
        println(message)
    }

    override fun i(message: String) {
        println(message)
    }

    override fun v(message: String) {
        println(message)
    }

    override fun w(message: String) {
        println(message)
    }

    override fun d(message: String, vararg args: String) {
        // Args are printed one per line after the message, not substituted into it: d("id %s",
        // "7") prints "id %s" and then "7".
        println(message)
        args.forEach(::println)
    }

    override fun e(message: String, vararg args: String) {
        println(message)
        args.forEach(::println)
    }

    override fun i(message: String, vararg args: String) {
        println(message)
        args.forEach(::println)
    }

    override fun v(message: String, vararg args: String) {
        println(message)
        args.forEach(::println)
    }

    override fun w(message: String, vararg args: String) {
        println(message)
        // With no args, forEach does nothing and only the message line appears.
        args.forEach(::println)
    }

    override fun d(throwable: Throwable) {
        // stackTraceToString includes the exception class, its message, the frames and any causes.
        println(throwable.stackTraceToString())
    }

    override fun e(throwable: Throwable) {
        println(throwable.stackTraceToString())
    }

    override fun i(throwable: Throwable) {
        println(throwable.stackTraceToString())
    }

    override fun v(throwable: Throwable) {
        println(throwable.stackTraceToString())
    }

    override fun w(throwable: Throwable) {
        println(throwable.stackTraceToString())
    }

    override fun d(throwable: Throwable, message: String?) {
        // With a message, the output is the message plus a colon, followed by the trace on the
        // next lines: a message "sync failed" prints "sync failed:" and then the trace.
        if (message != null) {
            println("$message:\n${throwable.stackTraceToString()}")
        } else {
            // A null message prints the bare trace, the same as d(throwable).
            println(throwable.stackTraceToString())
        }
    }

    override fun e(throwable: Throwable, message: String?) {
        if (message != null) {
            println("$message:\n${throwable.stackTraceToString()}")
        } else {
            println(throwable.stackTraceToString())
        }
    }

    override fun i(throwable: Throwable, message: String?) {
        if (message != null) {
            println("$message:\n${throwable.stackTraceToString()}")
        } else {
            println(throwable.stackTraceToString())
        }
    }

    override fun v(throwable: Throwable, message: String?) {
        if (message != null) {
            println("$message:\n${throwable.stackTraceToString()}")
        } else {
            println(throwable.stackTraceToString())
        }
    }

    override fun w(throwable: Throwable, message: String?) {
        if (message != null) {
            println("$message:\n${throwable.stackTraceToString()}")
        } else {
            println(throwable.stackTraceToString())
        }
    }
}
