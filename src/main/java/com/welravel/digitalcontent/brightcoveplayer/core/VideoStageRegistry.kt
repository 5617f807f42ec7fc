package com.welravel.digitalcontent.brightcoveplayer.core

/**
 * Simple video state registry.
 *
 * Responsible for registering the current state of the video at any given moment.
 */
class VideoStageRegistry {
    /**
     * Starts and resets to NONE; transitions are unchecked, so any stage may follow any other.
     */
    var stage: VideoStage = VideoStage.NONE

    fun onBeforeContent() {
        stage = VideoStage.BEFORE_CONTENT
    }

    fun onDuringContent() {
        stage = VideoStage.DURING_CONTENT
    }

    fun onEnd() {
        stage = VideoStage.END
    }

    fun onError() {
        stage = VideoStage.ERROR
    }

    fun reset() {
        stage = VideoStage.NONE
    }
}
