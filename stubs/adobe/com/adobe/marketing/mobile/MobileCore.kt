// Stand-in for the Adobe Experience Platform mobile SDK (com.adobe.marketing.mobile), which no registry here
// serves. Written from the app's callers: it keeps the privacy status, the configured app id, the registered
// extensions and the tracked states and events in memory; nothing is sent anywhere.
package com.adobe.marketing.mobile

import android.app.Application
import java.util.Collections

enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

fun interface AdobeCallback<T> {
    fun call(value: T)
}

abstract class Extension

object MobileCore {
    @JvmStatic var privacyStatus: MobilePrivacyStatus = MobilePrivacyStatus.UNKNOWN
        private set
    @JvmStatic var application: Application? = null
        private set
    @JvmStatic var appId: String? = null
        private set
    @JvmStatic var logLevel: LoggingMode = LoggingMode.ERROR
        private set
    @JvmStatic val extensions: MutableList<Class<out Extension>> = mutableListOf()
    @JvmStatic val trackedStates: MutableList<Pair<String, Map<String?, Any?>?>> = mutableListOf()

    @JvmStatic fun setPrivacyStatus(status: MobilePrivacyStatus) { privacyStatus = status }
    @JvmStatic fun resetIdentities() {}
    @JvmStatic fun setApplication(app: Application) { application = app }
    @JvmStatic fun configureWithAppID(id: String) { appId = id }
    @JvmStatic fun setLogLevel(mode: LoggingMode) { logLevel = mode }

    @JvmStatic
    fun registerExtensions(list: List<Class<out Extension>>, callback: AdobeCallback<*>?) {
        extensions.clear()
        extensions.addAll(list)
        @Suppress("UNCHECKED_CAST")
        (callback as AdobeCallback<Any?>?)?.call(null)
    }

    @JvmStatic
    fun trackState(state: String, contextData: MutableMap<String?, Any?>?) {
        if (privacyStatus != MobilePrivacyStatus.OPT_OUT) trackedStates += state to contextData?.toMap()
    }
}

class ExperienceEvent private constructor(val xdmSchema: Map<String, Any>) {
    class Builder {
        private var xdm: Map<String, Any> = emptyMap()
        fun setXdmSchema(schema: Map<String, Any>) = apply { xdm = schema }
        fun build() = ExperienceEvent(xdm)
    }
}

class EdgeEventHandle

class Edge private constructor() : Extension() {
    companion object {
        @JvmField val EXTENSION: Class<out Extension> = Edge::class.java
        // Synchronized: the app's trackers send from several IO threads at once.
        @JvmStatic val sentEvents: MutableList<ExperienceEvent> = Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun sendEvent(event: ExperienceEvent, callback: AdobeCallback<List<EdgeEventHandle>>?) {
            if (MobileCore.privacyStatus != MobilePrivacyStatus.OPT_OUT) sentEvents += event
            callback?.call(emptyList())
        }
    }
}

class Analytics private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Analytics::class.java }
}

class Assurance private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Assurance::class.java }
}

class Audience private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Audience::class.java }
}

class Lifecycle private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Lifecycle::class.java }
}

class Media private constructor() : Extension() {
    companion object {
        @JvmField val EXTENSION: Class<out Extension> = Media::class.java

        /** Whether registerExtension was called. */
        @JvmStatic var isRegistered: Boolean = false
            private set

        /** Registers the media extension with the SDK. */
        @JvmStatic fun registerExtension() { isRegistered = true }

        /** A tracker that keeps what it is told (see MediaTracker.kt). */
        @JvmStatic fun createTracker(): MediaTracker = RecordingMediaTracker()

        /** A tracker for the given tracker configuration (e.g. "config.channel"), kept with it. */
        @JvmStatic fun createTracker(config: Map<String, Any>): MediaTracker = RecordingMediaTracker(config.toMap())

        /** The fields of an ad break, under the keys of MediaConstants.AdBreakKey. */
        @JvmStatic fun createAdBreakObject(name: String, position: Long, startTime: Double): HashMap<String, Any> =
            hashMapOf(
                MediaConstants.AdBreakKey.NAME to name,
                MediaConstants.AdBreakKey.POSITION to position,
                MediaConstants.AdBreakKey.START_TIME to startTime,
            )

        /** The fields of an ad, under the keys of MediaConstants.AdKey. */
        @JvmStatic fun createAdObject(name: String, id: String, position: Long, length: Double): HashMap<String, Any> =
            hashMapOf(
                MediaConstants.AdKey.NAME to name,
                MediaConstants.AdKey.ID to id,
                MediaConstants.AdKey.POSITION to position,
                MediaConstants.AdKey.LENGTH to length,
            )

        /** The fields of a chapter, under the keys of MediaConstants.ChapterKey. */
        @JvmStatic fun createChapterObject(name: String, position: Number, length: Double, startTime: Double): HashMap<String, Any> =
            hashMapOf(
                MediaConstants.ChapterKey.NAME to name,
                MediaConstants.ChapterKey.POSITION to position.toLong(),
                MediaConstants.ChapterKey.LENGTH to length,
                MediaConstants.ChapterKey.START_TIME to startTime,
            )

        /** The quality-of-experience fields, under the keys of MediaConstants.QoEKey. */
        @JvmStatic fun createQoEObject(bitrate: Long, startupTime: Double, fps: Double, droppedFrames: Long): HashMap<String, Any> =
            hashMapOf(
                MediaConstants.QoEKey.BITRATE to bitrate,
                MediaConstants.QoEKey.STARTUP_TIME to startupTime,
                MediaConstants.QoEKey.FPS to fps,
                MediaConstants.QoEKey.DROPPED_FRAMES to droppedFrames,
            )

        /** The fields of a media session, under the keys of MediaConstants.MediaObjectKey. */
        @JvmStatic fun createMediaObject(name: String, id: String, length: Number, streamType: String, mediaType: MediaType): HashMap<String, Any> =
            hashMapOf(
                MediaConstants.MediaObjectKey.NAME to name,
                MediaConstants.MediaObjectKey.ID to id,
                MediaConstants.MediaObjectKey.LENGTH to length.toDouble(),
                MediaConstants.MediaObjectKey.STREAM_TYPE to streamType,
                MediaConstants.MediaObjectKey.MEDIA_TYPE to mediaType.name.lowercase(),
            )
    }

    enum class MediaType { Audio, Video }

    enum class Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip,
        ChapterStart, ChapterComplete, ChapterSkip,
        SeekStart, SeekComplete, BufferStart, BufferComplete,
    }
}

class Signal private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = Signal::class.java }
}

class UserProfile private constructor() : Extension() {
    companion object { @JvmField val EXTENSION: Class<out Extension> = UserProfile::class.java }
}
