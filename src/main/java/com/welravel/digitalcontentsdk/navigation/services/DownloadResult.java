package com.welravel.digitalcontentsdk.navigation.services;

import java.util.Map;

/**
 * The outcome of one JSONDownloader download: whether it succeeded, the parsed content and the
 * response's headers.
 */
class DownloadResult {

    private final boolean successful;
    private final Object content;
    private final Map<String, String> metadata;

    DownloadResult(boolean successful, Object content, Map<String, String> metadata) {
        this.successful = successful;
        this.content = content;
        this.metadata = metadata;
    }

    boolean isSuccessful() {
        return successful;
    }

    Object getContent() {
        return content;
    }

    Map<String, String> getMetadata() {
        return metadata;
    }
}
