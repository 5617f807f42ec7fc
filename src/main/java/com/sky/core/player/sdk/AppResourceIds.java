package com.sky.core.player.sdk;

/**
 * Resource ids the player SDK's own code reads (the download service's notification channel name,
 * a Media3 string); they point at the ids aapt gives the merged resources.
 */
public final class AppResourceIds {

    private AppResourceIds() { /* constants only. */ }

    /**
     * Ids of string resources.
     */
    public static final class string {
        public static int exo_download_notification_channel_name = R.string.exo_download_notification_channel_name;
        private string() { /* constants only. */ }
    }
}
