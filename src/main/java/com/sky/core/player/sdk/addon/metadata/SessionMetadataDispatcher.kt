/*
 * Maps sixteen integer codes to adapter callbacks that take only the metadata value, and returns
 * each callback's result. The companion holds one shared instance per code, so callers pass a
 * prebuilt dispatcher instead of constructing one. Sharing works because an instance holds nothing
 * but its code.
 */
package com.sky.core.player.sdk.addon.metadata

/**
 * Contains all metadata dispatchers that take just the metadata value
 * and pass through it to the adapter.
 */
class SessionMetadataDispatcher(
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // The literal codes here must match the constructor arguments in the companion. Codes 0 to
        // 14 each have a branch; 15, and any negative or larger value, reaches
        // onUserInputWaitStart.
        return when (variant) {
            // SSAI adverts metadata
            0 -> adapter.getExpectedTimedID3Tags(metadata)
            1 -> adapter.getSSAIAdverts(metadata)
            // Player updates
            2 -> adapter.nativePlayerIsBuffering(metadata)
            3 -> adapter.nativePlayerWillPause(metadata)
            4 -> adapter.nativePlayerWillPlay(metadata)
            5 -> adapter.nativePlayerWillSetAudioTrack(metadata)
            6 -> adapter.nativePlayerWillStop(metadata)
            7 -> adapter.onSSAISessionReleased(metadata)
            // General session updates
            8 -> adapter.onSessionEndAfterContentFinished(metadata)
            9 -> adapter.onSessionErrored(metadata)
            10 -> adapter.onSessionKilled(metadata)
            11 -> adapter.sessionWillEnd(metadata)
            12 -> adapter.shouldSessionEnd(metadata)
            13 -> adapter.skipCurrentAdBreak(metadata)
            // User input
            14 -> adapter.onUserInputWaitEnd(metadata)
            else -> adapter.onUserInputWaitStart(metadata)
        }
    }

    /**
     * Each instance is created once, when the companion initialises. For example,
     * shouldSessionEndUpdate carries 12, so invoke calls shouldSessionEnd.
     */
    companion object {
        // SSAI adverts metadata
        val expectedTimedID3TagsUpdate = SessionMetadataDispatcher(0)
        val ssaiAdvertsUpdate = SessionMetadataDispatcher(1)

        val nativePlayerIsBuffering = SessionMetadataDispatcher(2)
        val nativePlayerWillPause = SessionMetadataDispatcher(3)
        val nativePlayerWillPlay = SessionMetadataDispatcher(4)
        val nativePlayerWillSetAudioTrack = SessionMetadataDispatcher(5)
        val nativePlayerWillStop = SessionMetadataDispatcher(6)

        val ssaiSessionReleased = SessionMetadataDispatcher(7)

        // General session updates
        val sessionEndAfterContentFinished = SessionMetadataDispatcher(8)
        val sessionErrored = SessionMetadataDispatcher(9)
        val sessionKilled = SessionMetadataDispatcher(10)
        val sessionWillEnd = SessionMetadataDispatcher(11)
        val shouldSessionEndUpdate = SessionMetadataDispatcher(12)
        val skipCurrentAdBreakUpdate = SessionMetadataDispatcher(13)

        // User input
        val userInputWaitEnd = SessionMetadataDispatcher(14)
        /**
         * 15 has no branch of its own and is served by the else in invoke.
         */
        val userInputWaitStart = SessionMetadataDispatcher(15)
    }
}
