package com.sky.core.player.sdk.ui

/***
 * An identifier for the mode the application is currently in.
 * The UI Mode is used to set the state of the layout and on screen components
 */
enum class UiMode {
    /**
     * Normal full window mode
     */
    FULL_WINDOW,

    /**
     * Multi window mode
     */
    MULTI_WINDOW,

    /***
     * PIP (Picture in Picture) mode
     */
    PICTURE_IN_PICTURE
}
