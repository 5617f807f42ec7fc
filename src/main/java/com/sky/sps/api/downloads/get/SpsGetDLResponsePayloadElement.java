/*
 * Gson fills one element of a download list from JSON, keeping three strings that are read back
 * through getters; the JSON key id is stored as transactionId, while contentId and lastUpdatedDate
 * keep their JSON names.
 */
package com.sky.sps.api.downloads.get;

import com.google.gson.annotations.SerializedName;

/**
 * Download single download item from the collection.
 */

public class SpsGetDLResponsePayloadElement {

    @SerializedName("id")
    private String transactionId;

    @SerializedName("contentId")
    private String contentId;

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @SerializedName("lastUpdatedDate")
    private String lastUpdatedDate;

    public String getContentId() {
        return contentId;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
