/*
 * Abstract base that an app subclasses to customise downloads; both handlers default to null,
 * which makes DownloadServiceImpl use its built-in behaviour. The service creates the subclass
 * reflectively from the meta-data key below, through a public constructor taking a Context.
 */
package com.sky.core.player.sdk.downloads

import android.content.Context
import androidx.annotation.Keep

/**
 * Class for offline download settings on device.
 */
@Keep
public abstract class DownloadHandler(context: Context) {

    public open val downloadRequirementsHandler: DownloadRequirementsHandler? = null

    public open val downloadNotificationsHandler: DownloadNotificationsHandler? = null

    public companion object {
        public const val NOTIFICATION_HANDLER_CLASS_MANIFEST_KEY: String = "com.sky.core.player.downloads.handler"
    }

}
