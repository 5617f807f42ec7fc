/*
 * Turns a manifest carried by a SignalsExtractionStartEvent into manifest signals. Instances are
 * registered as the handler for that event. Each invocation picks the DASH or HLS generator by the
 * manifest's runtime type, passes the resulting signals to the SignalSubscriptionManager and then
 * emits SignalsExtractionCompletedEvent.
 */
package com.comcast.helio.api.player

import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist

import com.comcast.helio.api.signals.ManifestSignal
import com.comcast.helio.api.signals.SignalSubscriptionManager
import com.comcast.helio.player.util.PlaybackClock
import com.comcast.helio.source.dash.DashManifestSignalGenerator
import com.comcast.helio.source.hls.HlsManifestSignalGenerator
import com.comcast.helio.subscription.MultiEventSubscriptionManager
import com.comcast.helio.subscription.SignalsExtractionCompletedEvent
import com.comcast.helio.subscription.SignalsExtractionStartEvent

class SignalGeneratorFactory(
    playbackClock: PlaybackClock,
    private val signalSubscriptionManager: SignalSubscriptionManager,
    private val eventSubscriptionManager: MultiEventSubscriptionManager
) : (SignalsExtractionStartEvent) -> Unit {

    /**
     * Created only on the first DASH manifest and reused afterwards; the HLS generator below
     * follows the same rule.
     */
    private val dashManifestSignalGenerator: DashManifestSignalGenerator by lazy {
        DashManifestSignalGenerator(playbackClock)
    }

    private val hlsManifestSignalGenerator: HlsManifestSignalGenerator by lazy {
        HlsManifestSignalGenerator(playbackClock)
    }

    override fun invoke(event: SignalsExtractionStartEvent) {
        val signals = generateSignals(event)
        signalSubscriptionManager.handleSignals(signals)
        eventSubscriptionManager.handleEvent(SignalsExtractionCompletedEvent)
    }

    /**
     * Any other manifest type yields an empty list, yet invoke still forwards that list and emits
     * the completion event.
     */
    private fun generateSignals(event: SignalsExtractionStartEvent): List<ManifestSignal<*>> =
        when (event.manifest) {
            is DashManifest -> {
                dashManifestSignalGenerator.generate(event.manifest)
            }
            is HlsPlaylist -> {
                hlsManifestSignalGenerator.generate(event.manifest)
            }
            else -> emptyList()
        }
}
