/*
 * Lists four track kinds: video, audio, subtitle and image.
 */
package com.sky.core.player.sdk.common.downloads

enum class TrackType {
    VIDEO, AUDIO, SUBTITLE, IMAGE;
}
