/*
 * Lists player signals, from picture-in-picture changes and button presses to start, completion
 * and errors.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

enum class PlaybackState {
    IN_PIP_MODE,
    MAXIMIZED_PRESSED,
    MINIMIZED_PRESSED,
    NOT_IN_PIP_MODE,
    VIDEO_COMPLETED,
    CLOSE_BUTTON_PRESSED,
    PIP_CLOSE_BUTTON_PRESSED,
    SHARE_BUTTON_PRESSED,
    ERROR,
    VIDEO_STARTED
}
