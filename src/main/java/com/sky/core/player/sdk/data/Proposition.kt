package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.factory.AppConfiguration

/**
 * This determines which proposition is being played.
 *
 * @property value String representation of enum entry.
 */
enum class Proposition(val value: String) {
    Nowtv("nowTv"),
    SkySportGlobal("skySportGlobal");

    /**
     * The when has no else branch, so a new entry will not compile until it is mapped here.
     */
    internal fun toCommon(): AppConfiguration.Proposition {
        return when (this) {
            Nowtv -> AppConfiguration.Proposition.Nowtv
            SkySportGlobal -> AppConfiguration.Proposition.SkySportGlobal
        }
    }
}
