/*
 * Lists three playback states: PLAYING, PAUSED and NONE.
 */
package com.sky.core.player.sdk.addon.adobe;

public enum AdobePlaybackState {
    PLAYING,
    PAUSED,
    NONE,
}
