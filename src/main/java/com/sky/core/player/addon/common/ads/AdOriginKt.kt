/*
 * Builds the AdOrigin for live preroll ads, typed CSAI from VAM.
 */
@file:JvmName("AdOriginKt")

package com.sky.core.player.addon.common.ads

public fun livePrerollAdOrigin(): AdOrigin = AdOrigin(
    type = AdType.CSAI,
    source = AdSource.VAM,
)
