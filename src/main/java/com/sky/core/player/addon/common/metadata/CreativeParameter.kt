/*
 * A name/value pair where either part may be null.
 */
package com.sky.core.player.addon.common.metadata

data class CreativeParameter(
    val name: String? = null,
    val value: String? = null
)
