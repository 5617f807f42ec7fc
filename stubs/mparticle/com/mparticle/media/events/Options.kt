// Stand-in for the mParticle media module (com.mparticle:android-media), which no registry here
// serves. Written from the app's callers.
package com.mparticle.media.events

/** Extra data of one media event: its time stamp (playhead, ms) and custom attributes. */
data class Options(
    val timeStamp: Long? = null,
    val attributes: Map<String, String> = emptyMap(),
)
