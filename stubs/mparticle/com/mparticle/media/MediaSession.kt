// Stand-in for the mParticle media module (com.mparticle:android-media), which no registry here
// serves. Written from the app's callers: the session keeps the events it is given in memory;
// nothing is sent anywhere.
package com.mparticle.media

import com.mparticle.media.events.Options

/** One media session: its content description and the media events logged against it. */
class MediaSession private constructor() {
    var title: String? = null
    var mediaContentId: String? = null
    var duration: Long? = null
    var streamType: String? = null
    var contentType: String? = null
    var mediaContentCompleteLimit: Int = 100
    var logMediaEvents: Boolean = true
    var logMPEvents: Boolean = false

    /** Attributes sent with every event of the session. */
    var mediaSessionAttributes: Map<String, Any> = emptyMap()
        private set

    /** The events logged, in order, e.g. "MediaSessionStart", "AdStart"; with their options. */
    val events = mutableListOf<Pair<String, Options?>>()

    /** The ad or ad break the last AdStart/AdBreakStart described. */
    var currentAd: MediaAd? = null
        private set
    var currentAdBreak: MediaAdBreak? = null
        private set

    fun setMediaSessionAttributes(attributes: Map<String, Any>) {
        mediaSessionAttributes = attributes.toMap()
    }

    fun logMediaSessionStart(options: Options? = null) { events += "MediaSessionStart" to options }
    fun logMediaSessionEnd(options: Options? = null) { events += "MediaSessionEnd" to options }
    fun logMediaContentEnd(options: Options? = null) { events += "MediaContentEnd" to options }

    fun logAdStart(options: Options? = null, ad: MediaAd.() -> Unit) {
        currentAd = MediaAd().apply(ad)
        events += "AdStart" to options
    }

    fun logAdEnd(options: Options? = null) {
        events += "AdEnd" to options
        currentAd = null
    }

    fun logAdBreakStart(options: Options? = null, adBreak: MediaAdBreak.() -> Unit) {
        currentAdBreak = MediaAdBreak().apply(adBreak)
        events += "AdBreakStart" to options
    }

    fun logAdBreakEnd(options: Options? = null) {
        events += "AdBreakEnd" to options
        currentAdBreak = null
    }

    companion object {
        fun builder(content: MediaSession.() -> Unit): MediaSession = MediaSession().apply(content)
    }
}

/** The description of one ad. */
class MediaAd {
    var id: String? = null
    var advertiser: String? = null
    var title: String? = null
    var duration: Long? = null
    var creative: String? = null
    var position: Int? = null
    var campaign: String? = null
    var siteId: String? = null
}

/** The description of one ad break. */
class MediaAdBreak {
    var id: String? = null
    var title: String? = null
    var duration: Long? = null
}
