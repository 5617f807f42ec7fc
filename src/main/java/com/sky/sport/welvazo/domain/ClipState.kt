/*
 * Playback states of a clip, including advert phases, which AudioManager maps to an audio focus.
 */
package com.sky.sport.welvazo.domain

enum class ClipState {
    PLAYING,
    PAUSED,
    STOPPED,
    ERROR,
    AD_PLAYING,
    AD_COMPLETED,
}
