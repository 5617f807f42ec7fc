package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

/*
This class is used for delayed Conviva session release.
A scheduled release runs after DELAY unless cancelScheduledRelease is called first.
 */
class SessionReleaseManager(private val mainHandler: Handler = Handler(Looper.getMainLooper())) {
    companion object {
        /**
         * 2 seconds, i.e. 2000 ms.
         */
        private var DELAY = TimeUnit.SECONDS.toMillis(2)
    }

    private var isStopped = false
    private var cancelSessionRunnable: CancelSessionRunnable? = null

    fun scheduleRelease(
        releaseSession: () -> Unit, // reference to action in wrapping class
        cancelRunnable: CancelSessionRunnable = CancelSessionRunnable(releaseSession)
    ) {
        isStopped = false
        // Each call posts a new runnable and keeps only the newest. A runnable from an earlier
        // call is removed before the new one is posted.
        cancelSessionRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        mainHandler.postDelayed(cancelRunnable, DELAY)
        cancelSessionRunnable = cancelRunnable
    }

    fun cancelScheduledRelease() {
        // The flag also keeps a runnable that removeCallbacks does not reach from releasing.
        isStopped = true
        cancelSessionRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
    }

    inner class CancelSessionRunnable(private val releaseSession: () -> Unit) : Runnable {
        override fun run() {
            // Checked at run time so that a cancel arriving after the post still suppresses the
            // release.
            if (!isStopped) releaseSession()
        }
    }
}
