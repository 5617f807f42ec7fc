package com.sky.core.player.sdk.ui

/**
 * A helper interface to control the screen state through the window flags
 */
interface Display {

    /**
     * Toggle the Activity Keep Screen On property.
     * @param enabled Allow ([true]) or Not Allow ([false]) the Keep Screen On property to be set as true
     */
    fun allowKeepScreenOn(enabled: Boolean)

    /***
     * Toggle the Activity allowScreenRecord property
     * @param enabled Allow ([true]) or Not Allow ([false]) the allowScreenRecord to be set as true.
     */
    fun allowScreenRecord(enabled: Boolean)
}
