/*
 * Process-wide singleton recording whether a video, keyed by reference id, is in
 * picture-in-picture, holding at most one entry.
 */
package com.welravel.digitalcontent.brightcoveplayer.core

object PipState {

    private val map: MutableMap<String, Boolean> = mutableMapOf()

    fun clearState() {
        map.clear()
    }

    /**
     * With one entry, this returns that entry's flag; an empty map gives false.
     */
    fun isAnyVideoInPip(): Boolean = map.values.any { it }

    // Only the most recent video's PiP state is kept
    fun storePipState(videoReferenceId: String, isInPip: Boolean) {
        map.clear()
        map[videoReferenceId] = isInPip
    }

    fun videoViewIsInPip(videoReferenceId: String) =
        map[videoReferenceId] ?: false
}
