package com.sky.sps.api.downloads.finalise;

import com.google.gson.annotations.SerializedName;
import com.sky.sps.api.downloads.SpsDownloadStatus;

/**
 * Payload request class to finalise a download
 */
public class SpsFinaliseDLRequestPayload {

    /**
     * Final and preset, so every instance is serialized with status FINALISED and callers cannot
     * change it.
     */
    @SerializedName("status")
    private final SpsDownloadStatus status = SpsDownloadStatus.FINALISED;

}
