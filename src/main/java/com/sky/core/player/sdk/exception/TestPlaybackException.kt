/*
 * Plain exception that keeps its message also as msg.
 */
package com.sky.core.player.sdk.exception

class TestPlaybackException(
    val msg: String,
) : Exception(msg)
