package com.sky.core.player.sdk.downloads

import androidx.annotation.Keep

/**
 * Class to handle requirements for downloads on device.
 */
@Keep
public interface DownloadRequirementsHandler {
    /**
     * Defaults: unmetered network required, charging and idle not, one download at a time.
     */
    public fun requiresUnmeteredNetwork(): Boolean = true
    public fun requiresChargingDevice(): Boolean = false
    public fun requiresIdleDevice(): Boolean = false
    public fun getMaxParallelDownloads(): Int = 1
}
