/*
 * Groups the controller's no-argument actions into one class picked by an integer kind, so callers
 * such as the heartbeat and the foreground runner pass an instance instead of a lambda. Most kinds
 * return Unit. Kind 12 returns a BufferingTimer or null, and kind 17 returns the position as an
 * Int.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.exception.OvpException
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * Function0 actions of SessionControllerImpl: player controls, listener notifications,
 * bookmarks and the buffering timer factory. One class's invoke is dispatched by kind.
 */
internal class SessionActionDispatcher(
    private val controller: SessionControllerImpl,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val c = controller
        return when (kind) {
            0 -> {
                // Sends an OvpException to the current state so its error path runs.
                c.currentState.playerErrored(OvpException("HEC"))
                Unit
            }
            1 -> {
                c.sessionListener?.onSessionRetrySucceeded()
                Unit
            }
            2 -> {
                c.forEachAdListener(SessionCallback1.adBreakEmptyNotifier)
                Unit
            }
            3 -> {
                c.processNonLinearAd()
                // Autoplay override is cleared before pausing; kind 6 sets it back before
                // resuming.
                c.overrideAutoPlay = false
                c.playerEngineItem.pause()
                Unit
            }
            4 -> {
                c.playerEngineItem.play()
                Unit
            }
            5 -> {
                c.sessionListener?.playerDidSeek()
                Unit
            }
            6 -> {
                c.overrideAutoPlay = true
                c.playerEngineItem.resume()
                Unit
            }
            7 -> {
                c.playerEngineItem.seekToPlaybackStart()
                Unit
            }
            8 -> { // end-of-stream bookmark
                // The end-of-stream bookmark uses the position and the seekable end. Only download
                // items also pass their start of credits; all other items pass null.
                val bookmark = c.computeEndOfStreamBookmark(
                    c.currentPositionInMilliseconds,
                    c.currentSeekableTimeRange.end,
                    if (c.sessionItem is DownloadSessionItem) {
                        (c.sessionItem as DownloadSessionItem).startOfCreditsInMilliseconds
                    } else null,
                )
                // Success goes to the shared no-op and failure to BookmarkCallback kind 0. The
                // listener is notified at once, without waiting for the result.
                c.bookmarkService.setBookmark(
                    c.sessionItem, bookmark, Completable(
                        SessionCallback1.unitNoopAlt,
                        BookmarkCallback(c, 0),
                    ),
                )
                c.notifyOnBookmarkSet(bookmark)
                Unit
            }
            9 -> { // bookmark at the current position
                val bookmark = c.currentPositionInMilliseconds
                // Success and failure go to BookmarkCallback kinds 1 and 2, and
                // notifyOnBookmarkSet runs straight after, not on completion.
                c.bookmarkService.setBookmark(
                    c.sessionItem, bookmark, Completable(
                        BookmarkCallback(c, 1),
                        BookmarkCallback(c, 2),
                    ),
                )
                c.notifyOnBookmarkSet(bookmark)
                Unit
            }
            10 -> {
                c.playerEngineItem.showDebugVideoView()
                Unit
            }
            11 -> {
                // The controller stops listening to the item before the view is disposed.
                c.playerEngineItem.removeListener(c)
                c.disposeView()
                Unit
            }
            12 -> { // buffering timer, only when a positive timeout is configured
                val timeout = c.options.getSessionBufferingTimeout(c.configuration)
                // A timeout of zero or less gives null and no timer. Otherwise the timer comes
                // from the session injector with the timeout as its argument, so 5000 gives a
                // timer and 0 gives null.
                c.takeIf { timeout > 0L }?.let { owner ->
                    owner.sessionInjector.direct.instance<Long, BufferingTimer>(arg = timeout)
                }
            }
            13 -> {
                val item = c.playerEngineItem
                item.removeListener(c)
                item.clear()
                Unit
            }
            14 -> {
                c.playerEngineItem.disableSubtitles()
                Unit
            }
            15 -> {
                c.playerEngineItem.stop()
                Unit
            }
            16 -> {
                c.sessionListener?.onCachedThumbnails()
                Unit
            }
            // toInt keeps the low 32 bits of the Long position, so values beyond Int range wrap.
            17 -> c.currentPositionInMilliseconds.toInt()
            18 -> {
                c.playerEngineItem.hideDebugVideoView()
                Unit
            }
            else -> {
                // Any kind not listed above, whether 19 and higher or negative, sets a mid-stream
                // bookmark.
                c.setMidStreamBookmark()
                Unit
            }
        }
    }
}
