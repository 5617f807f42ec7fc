/*
 * Lists three player states: Loading, AutoPaused and Loaded.
 */
package com.sky.core.player.sdk.addon.conviva;

public enum ConvivaPlayerState {

    Loading,
    AutoPaused,
    Loaded
}
