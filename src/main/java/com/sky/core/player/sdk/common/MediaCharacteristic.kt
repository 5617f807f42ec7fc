/*
 * Defines one constant per media role a track can carry, with a helper that builds an empty set of
 * them.
 */
package com.sky.core.player.sdk.common

import java.util.EnumSet

/**
 * This enum class represents the different media characteristics.
 */
enum class MediaCharacteristic {
    MAIN,
    ALTERNATE,
    SUPPLEMENTARY,
    COMMENTARY,
    DUB,
    EMERGENCY,
    CAPTION,
    SUBTITLE,
    SIGN,
    DESCRIBES_VIDEO,
    DESCRIBES_MUSIC_AND_SOUND,
    ENHANCED_DIALOG_INTELLIGIBILITY,
    TRANSCRIBES_DIALOG,
    EASY_TO_READ,
    TRICK_PLAY;

    companion object {
        /**
         * Returns a new, mutable, empty set on each call, so callers can fill it without sharing
         * state.
         */
        fun none(): EnumSet<MediaCharacteristic> = EnumSet.noneOf(MediaCharacteristic::class.java)
    }
}
