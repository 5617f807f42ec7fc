package com.sky.core.player.sdk.downloads

/** contains intents used by the download manager */
internal object DownloadManagerIntents {

    /** Intent action used to play back content that has been downloaded to the device,
     * with the license given in OFFLINE_LICENSE_EXTRA */
    public const val OFFLINE_PLAYBACK_ACTION: String = "com.sky.core.player.sdk.downloads.actions.OFFLINE_PLAYBACK"

    /** Intent extra carrying the offline license */
    public const val OFFLINE_LICENSE_EXTRA: String = "offline_license"

}
