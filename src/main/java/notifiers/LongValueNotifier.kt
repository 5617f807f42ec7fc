package notifiers

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

/**
 * Hands one millisecond value to each engine listener (written from its callers): [kind] 9 is the
 * playback position, 10 the position a seek has reached.
 */
internal class LongValueNotifier(private val value: Long, private val kind: Int) : (PlayerEngineItemListener) -> Unit {
    override fun invoke(listener: PlayerEngineItemListener) = when (kind) {
        9 -> listener.playbackCurrentTimeChanged(value)
        else -> listener.playerDidSeek(value)
    }
}
