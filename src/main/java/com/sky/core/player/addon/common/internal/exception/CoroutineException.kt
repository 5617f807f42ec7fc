/*
 * Runtime exception that carries only a message, passed straight to RuntimeException.
 */
package com.sky.core.player.addon.common.internal.exception

internal class CoroutineException(message: String?) : RuntimeException(message)
