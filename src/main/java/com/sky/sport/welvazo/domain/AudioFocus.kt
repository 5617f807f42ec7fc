/*
 * Names which source should have sound: the live stream or a clip.
 */
package com.sky.sport.welvazo.domain

enum class AudioFocus {
    STREAM,
    CLIP,
}
