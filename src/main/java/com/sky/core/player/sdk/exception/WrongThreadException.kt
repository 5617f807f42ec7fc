package com.sky.core.player.sdk.exception

/**
 * The player was used from a thread other than the main one.
 */
class WrongThreadException(message: String) : RuntimeException(message)
