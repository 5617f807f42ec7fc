/*
 * Turns a DASH manifest into manifest signals by running each configured extractor over it and
 * joining their results into one list. The secondary constructor sets up a single SCTE-35
 * extractor that shares the given playback clock.
 */
package com.comcast.helio.source.dash

import androidx.media3.exoplayer.dash.manifest.DashManifest

import com.comcast.helio.ads.Scte35SignalExtractor
import com.comcast.helio.ads.ScteElementParser
import com.comcast.helio.api.signals.ManifestSignal
import com.comcast.helio.api.signals.ManifestSignalExtractor
import com.comcast.helio.api.signals.SignalGenerator
import com.comcast.helio.player.util.PlaybackClock

/**
 * Extracts various [ManifestSignal]s.
 */
class DashManifestSignalGenerator(
    private val extractors: List<ManifestSignalExtractor<DashManifest>>
) : SignalGenerator<DashManifest, ManifestSignal<*>> {

    /**
     * The list is built fresh on each call, so generators made this way do not share extractor
     * instances.
     */
    constructor(playbackClock: PlaybackClock) : this(
        mutableListOf<ManifestSignalExtractor<DashManifest>>(
            Scte35SignalExtractor(ScteElementParser(), playbackClock)
        )
    )

    /**
     * Output keeps extractor order, with each extractor's signals in one run; an empty extractor
     * list gives an empty list.
     */
    override fun generate(source: DashManifest): List<ManifestSignal<*>> = buildList {
        for (extractor in extractors) {
            addAll(extractor.extract(source))
        }
    }
}
