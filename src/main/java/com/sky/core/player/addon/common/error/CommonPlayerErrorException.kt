package com.sky.core.player.addon.common.error

/**
 * Exception wrapping a [CommonPlayerError] together with the exception behind it.
 */
class CommonPlayerErrorException(
    val playerError: CommonPlayerError,
    val exception: Exception
) : Exception(playerError.toString(), exception)
