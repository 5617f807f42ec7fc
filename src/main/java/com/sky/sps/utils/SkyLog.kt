package com.sky.sps.utils

// A logger the library's user can plug in.
interface SkyLog {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String)
    fun e(tag: String, message: String, tr: Throwable)
    fun i(tag: String, message: String)
    fun v(tag: String, message: String)
    fun w(tag: String, message: String)
}
