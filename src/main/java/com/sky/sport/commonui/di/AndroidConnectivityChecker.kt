package com.sky.sport.commonui.di

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sky.sport.common.domain.ConnectivityChecker
import org.koin.java.KoinJavaComponent

/**
 * Reports whether the active network has internet access.
 */
class AndroidConnectivityChecker : ConnectivityChecker {
    override fun isInternetConnected(): Boolean {
        val context = KoinJavaComponent.get<Context>(Context::class.java)
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

/**
 * Tells whether the app runs on (or is shown through) a TV.
 */
interface ConnectedToTVChecker<T> {
    fun isConnectedToTV(context: T): Boolean
}

class AndroidConnectedToTVChecker : ConnectedToTVChecker<Context> {
    override fun isConnectedToTV(context: Context): Boolean {
        val uiModeManager = context.getSystemService(UiModeManager::class.java) ?: return false
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
