// Stand-in for the Adobe Experience Platform mobile SDK (com.adobe.marketing.mobile), media part, which no
// registry here serves. Written from the app's callers: the tracker keeps the calls it gets in memory; nothing
// is sent anywhere.
package com.adobe.marketing.mobile

/** Tracks one media session: its start, play state, playhead and end. */
interface MediaTracker {
    fun trackSessionStart(mediaInfo: Map<String, Any>, contextData: Map<String, String>?)
    fun trackPlay()
    fun trackPause()
    fun trackComplete()
    fun trackSessionEnd()
    fun trackEvent(event: Media.Event, info: Map<String, Any>?, data: Map<String, String>?)
    fun updateCurrentPlayhead(time: Number)
    fun updateQoEObject(qoeObject: Map<String, Any>)
    fun trackError(errorId: String)
}

/** Keys of the media object made by Media.createMediaObject. */
object MediaConstants {
    object MediaObjectKey {
        const val NAME = "media.name"
        const val ID = "media.id"
        const val LENGTH = "media.length"
        const val STREAM_TYPE = "media.streamType"
        const val MEDIA_TYPE = "media.type"
        const val RESUMED = "media.resumed"
    }

    object AdBreakKey {
        const val NAME = "adbreak.name"
        const val POSITION = "adbreak.position"
        const val START_TIME = "adbreak.starttime"
    }

    object AdKey {
        const val NAME = "ad.name"
        const val ID = "ad.id"
        const val POSITION = "ad.position"
        const val LENGTH = "ad.length"
    }

    object ChapterKey {
        const val NAME = "chapter.name"
        const val POSITION = "chapter.position"
        const val LENGTH = "chapter.length"
        const val START_TIME = "chapter.starttime"
    }

    object QoEKey {
        const val BITRATE = "qoe.bitrate"
        const val STARTUP_TIME = "qoe.startuptime"
        const val FPS = "qoe.fps"
        const val DROPPED_FRAMES = "qoe.droppedframes"
    }
}

internal class RecordingMediaTracker(val config: Map<String, Any> = emptyMap()) : MediaTracker {
    /** The calls in order, e.g. "sessionStart clip-1" (the media's id), "play", "playhead 12.0". */
    val calls = mutableListOf<String>()

    override fun trackSessionStart(mediaInfo: Map<String, Any>, contextData: Map<String, String>?) { calls += "sessionStart ${mediaInfo[MediaConstants.MediaObjectKey.ID]}" }
    override fun trackPlay() { calls += "play" }
    override fun trackPause() { calls += "pause" }
    override fun trackComplete() { calls += "complete" }
    override fun trackSessionEnd() { calls += "sessionEnd" }
    override fun trackEvent(event: Media.Event, info: Map<String, Any>?, data: Map<String, String>?) { calls += "event $event" }
    override fun updateCurrentPlayhead(time: Number) { calls += "playhead ${time.toDouble()}" }
    override fun updateQoEObject(qoeObject: Map<String, Any>) { calls += "qoe ${qoeObject[MediaConstants.QoEKey.BITRATE]}" }
    override fun trackError(errorId: String) { calls += "error $errorId" }
}
