package com.sky.core.player.addon.common.ads

enum class AdType {
    /**
     * Client-side ad insertion.
     */
    CSAI,

    /**
     * Server-side ad insertion.
     */
    SSAI;
}
