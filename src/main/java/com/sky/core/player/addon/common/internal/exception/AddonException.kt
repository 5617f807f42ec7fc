/*
 * Data class exception whose message and cause override Exception's properties.
 */
package com.sky.core.player.addon.common.internal.exception

internal data class AddonException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception()
