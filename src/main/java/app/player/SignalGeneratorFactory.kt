/*
 * Creates a new manifest signal generator tied to the given playback clock: a DASH generator for
 * kind 0 and an HLS generator for any other kind.
 */
package app.player

import com.comcast.helio.player.util.PlaybackClock
import com.comcast.helio.source.dash.DashManifestSignalGenerator
import com.comcast.helio.source.hls.HlsManifestSignalGenerator

class SignalGeneratorFactory(
    private val clock: PlaybackClock,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DashManifestSignalGenerator(clock)
        else -> HlsManifestSignalGenerator(clock)
    }
}
