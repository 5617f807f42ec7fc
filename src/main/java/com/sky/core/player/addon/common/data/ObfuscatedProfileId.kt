package com.sky.core.player.addon.common.data

/**
 * States which SDK requires Obfuscated Profile ID to be passed to it.
 */
enum class ObfuscatedProfileId {
    /**
     * Every SDK in the persona ID list also appears here.
     */
    Adobe,
    Conviva,
    Freewheel,
    MParticle,
    RalneTix,
    Nielsen,
}
