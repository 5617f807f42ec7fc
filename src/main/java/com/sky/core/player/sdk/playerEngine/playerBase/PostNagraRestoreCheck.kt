package com.sky.core.player.sdk.playerEngine.playerBase

/**
 * Hands an engine item's value to each listener (written from its caller in
 * SeekableRangeUpdateCoroutine): [kind] 4 is the item's current seekable range.
 */
internal class PostNagraRestoreCheck(
    private val engineItem: PlayerEngineItemImpl,
    private val kind: Int
) : (PlayerEngineItemListener) -> Unit {
    override fun invoke(listener: PlayerEngineItemListener) = when (kind) {
        4 -> listener.playbackDurationChanged(engineItem.currentSeekableTimeRange)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
