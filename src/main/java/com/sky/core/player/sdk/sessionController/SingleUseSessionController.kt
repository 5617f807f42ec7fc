/*
 * Wraps a session controller and forwards each call to it until shutdown, after which the wrapped
 * reference is cleared and calls do nothing. Each method reads the inner controller through a
 * nullable getter. When that controller is gone, the method either skips the call or returns a
 * neutral default such as 0, false, an empty list or null. Shutdown reaches the inner controller
 * once, and later shutdown calls find no controller unless ref is set again.
 */
package com.sky.core.player.sdk.sessionController

import android.graphics.Bitmap
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.sdk.log.VideoStartupTimeDataItem
import com.sky.core.player.sdk.ui.UiMode
import java.util.Date

/**
 * Intended to be used to wrap a SessionController@ref and prevent calls on shutdown controllers.
 * Use with caution as it removes the crash behaviour currently seen when accessing SessionController methods after it is invalid.
 */
internal class SingleUseSessionController(
    sessionController: SessionControllerInternal,
) : SessionControllerInternal {
    /**
     * Null marks the controller as shut down, and because the property is internal and mutable,
     * code in the module can read or replace it.
     */
    internal var ref: SessionControllerInternal? = sessionController

    /**
     * Returns ref as it is, null included, and every forwarding method relies on that null to turn
     * its call into a no-op.
     */
    private val self: SessionControllerInternal?
        get() = ref.let { ref ->
            if (ref == null) {
                IllegalStateException("SessionController has been shutdown and method is now noop")
            }
            return ref
        }

    override fun addAdvertEventListener(listener: AdListener) {
        self?.addAdvertEventListener(listener)
    }

    override fun disableSubtitles() {
        self?.disableSubtitles()
    }

    override fun endWaitingForUserInput() {
        self?.endWaitingForUserInput()
    }

    override fun getCurrentPosition(): Long {
        // Gives position 0 after shutdown, so callers cannot tell it apart from a real start
        // position.
        return self?.getCurrentPosition() ?: 0
    }

    override fun getThumbnailFor(position: Long, completionBlock: (Bitmap?) -> Unit) {
        // When the controller exists the block is passed on and not called here. The elvis branch
        // runs only when self is null, because the forwarded call yields Unit, so after shutdown
        // the block still receives a null bitmap.
        self?.getThumbnailFor(position, completionBlock) ?: completionBlock(null)
    }

    override fun getVSTLogs(): String? {
        return self?.getVSTLogs()
    }

    override fun getVSTTotals(): List<VideoStartupTimeDataItem> {
        return self?.getVSTTotals() ?: emptyList()
    }

    override fun getVideoDimensions(): Pair<Int, Int> {
        // After shutdown the dimensions fall back to (0, 0).
        return self?.getVideoDimensions() ?: Pair(0, 0)
    }

    override fun getVolume(): Float {
        return self?.getVolume() ?: 0f
    }

    override fun setVolume(volume: Float) {
        self?.setVolume(volume)
    }

    override fun isNearLiveEdge(): Boolean {
        return self?.isNearLiveEdge() ?: false
    }

    override fun hideDebugVideoView() {
        self?.hideDebugVideoView()
    }

    override fun moveSubtitleVertically(verticalPositionOffsetInPixels: Int) {
        self?.moveSubtitleVertically(verticalPositionOffsetInPixels)
    }

    override fun mute(on: Boolean) {
        self?.mute(on)
    }

    override fun onPipChange(isPip: Boolean) {
        self?.onPipChange(isPip)
    }

    override fun onUiModeChanged(uiMode: UiMode) {
        self?.onUiModeChanged(uiMode)
    }

    override fun pause() {
        self?.pause()
    }

    override fun play() {
        self?.play()
    }

    override fun removeAdvertEventListener(listener: AdListener) {
        self?.removeAdvertEventListener(listener)
    }

    override fun removeSessionEventListener() {
        self?.removeSessionEventListener()
    }

    override fun resume() {
        self?.resume()
    }

    override fun seek(positionInMilliseconds: Long, exact: Boolean, onEnforcedAds: ((List<AdBreakData>) -> Unit)?) {
        self?.seek(positionInMilliseconds, exact, onEnforcedAds)
    }

    override fun seekBack(amountInMilliseconds: Long, exact: Boolean, onEnforcedAds: ((List<AdBreakData>) -> Unit)?) {
        self?.seekBack(amountInMilliseconds, exact, onEnforcedAds)
    }

    override fun seekForward(amountInMilliseconds: Long, exact: Boolean, onEnforcedAds: ((List<AdBreakData>) -> Unit)?) {
        self?.seekForward(amountInMilliseconds, exact, onEnforcedAds)
    }

    override fun seekTo(date: Date) {
        self?.seekTo(date)
    }

    override fun seekToLive() {
        self?.seekToLive()
    }

    override fun seekToPlaybackStart() {
        self?.seekToPlaybackStart()
    }

    override fun selectAudio(audioId: Int) {
        self?.selectAudio(audioId)
    }

    override fun selectSubtitle(subtitleId: Int) {
        self?.selectSubtitle(subtitleId)
    }

    override fun showDebugVideoView() {
        self?.showDebugVideoView()
    }

    override fun shutdown() {
        // The inner shutdown runs before the reference is cleared, so it still reaches the live
        // controller, and a second shutdown finds null and does nothing.
        self?.shutdown()
        ref = null
    }

    override fun startWaitingForUserInput() {
        self?.startWaitingForUserInput()
    }

    override fun stop() {
        self?.stop()
    }

    override fun updateAssetMetadata(assetMetadata: AssetMetadata?) {
        self?.updateAssetMetadata(assetMetadata)
    }
}
