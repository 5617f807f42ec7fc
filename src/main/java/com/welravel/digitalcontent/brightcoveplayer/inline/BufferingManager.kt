/*
 * Delays the buffering spinner. Starting to buffer schedules the progress bar to appear on the
 * main thread after two seconds, and ending it cancels that and hides the bar, so short stalls
 * never show it.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

import android.os.Handler
import android.os.Looper
import com.welravel.digitalcontent.brightcoveplayer.PlayerViewStateManager
import java.util.concurrent.TimeUnit

class BufferingManager(private val playerViewManager: PlayerViewStateManager) {

    // Shows the progress bar after the delay unless buffering has ended meanwhile
    private val runnable = Runnable {
        if (!isStopped) {
            playerViewManager.showProgressBar()
        }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    var isStopped = false

    fun hideBufferingIcon() {
        isStopped = true
        mainHandler.removeCallbacks(runnable)
        playerViewManager.hideProgressBar()
    }

    fun showBufferingIcon() {
        // Each call posts another runnable, and removeCallbacks in hideBufferingIcon clears all of
        // them.
        isStopped = false
        mainHandler.postDelayed(runnable, DELAY)
    }

    companion object {
        private var DELAY = TimeUnit.SECONDS.toMillis(2)
    }

}
