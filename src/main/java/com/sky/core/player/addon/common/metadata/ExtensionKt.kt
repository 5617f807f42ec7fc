/*
 * Returns the first FreewheelExtension in the list, or null when none is present.
 */
@file:JvmName("ExtensionKt")

package com.sky.core.player.addon.common.metadata

@Suppress("UNCHECKED_CAST")
fun List<Extension>.getFreewheelExtension(): Extension.FreewheelExtension? {
    return filter { it is Extension.FreewheelExtension }.firstOrNull() as Extension.FreewheelExtension?
}
