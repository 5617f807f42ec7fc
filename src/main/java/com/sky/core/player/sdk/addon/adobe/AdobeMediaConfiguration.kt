package com.sky.core.player.sdk.addon.adobe

/**
 * Adobe Media Analytics configuration.
 * @property shouldReportDownloadPlayback whether downloaded assets should be reported or not.
 */
class AdobeMediaConfiguration(
    val shouldReportDownloadPlayback: Boolean
)
