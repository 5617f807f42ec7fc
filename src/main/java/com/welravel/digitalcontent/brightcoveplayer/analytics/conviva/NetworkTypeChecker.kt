/*
 * Gives the current connection type from Conviva's AndroidNetworkUtils and ties that utility to a
 * lifecycle. init registers this observer when a lifecycle is given and sets the utility up with
 * the application context; every onStop releases it, and only init sets it up again.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.conviva.platforms.android.AndroidNetworkUtils

// Wraps Conviva's network utilities, released when the lifecycle stops

class NetworkTypeChecker : DefaultLifecycleObserver {
    companion object {
        private const val DEFAULT_VALUE = "OTHER"
    }

    /**
     * Queried afresh on each read; a null result from the SDK becomes OTHER.
     */
    val networkType: String
        get() = AndroidNetworkUtils.getConnectionType() ?: DEFAULT_VALUE

    override fun onStop(owner: LifecycleOwner) {
        AndroidNetworkUtils.release()
    }

    fun init(lifecycle: Lifecycle?, applicationContext: Context) {
        lifecycle?.addObserver(this)
        AndroidNetworkUtils.initWithContext(applicationContext)
    }
}
