package com.sky.core.player.sdk.sessionController

/**
 * The status of a playback session, as the session's state machine reports it to its listener.
 */
enum class SessionStatus {
    WAITING_FOR_CONTENT,
    LOADING,
    PLAYING,
    PAUSED,
    SEEKING,
    REBUFFERING,
    ERRORED,
    FINISHED,
    KILLED
}
