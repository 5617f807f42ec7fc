/*
 * Contract that reports whether an internet connection is currently available.
 */
package com.sky.sport.common.domain

interface ConnectivityChecker {
    fun isInternetConnected(): Boolean
}
