package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.metadata.Extension

/**
 * First verification extension in list order, or null when there is none.
 */
fun List<Extension>.getAdVerificationExtension(): Extension.AdVerificationExtension? {
    return this.filterIsInstance<Extension.AdVerificationExtension>().firstOrNull()
}
