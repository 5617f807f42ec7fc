/*
 * Supplies a user agent string; implementations decide how to build it.
 */
package com.sky.core.player.sdk.util

interface UserAgentProvider {
    fun getUserAgentString(): String
}
