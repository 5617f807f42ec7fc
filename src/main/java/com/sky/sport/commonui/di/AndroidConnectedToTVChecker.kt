package com.sky.sport.commonui.di

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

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
