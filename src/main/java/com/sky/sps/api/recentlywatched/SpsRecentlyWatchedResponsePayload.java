/*
 * Holds a recently-watched response as Gson fills it: a count, a lastWritten value and the list of
 * viewings, each exposed by a getter. The numbers are boxed Longs, so a missing key reads as null.
 */
package com.sky.sps.api.recentlywatched;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpsRecentlyWatchedResponsePayload {

    @SerializedName("count")
    private Long count;

    @SerializedName("lastWritten")
    private Long lastWritten;

    /**
     * Returned as the same list reference, and null if the response has no "viewings" key.
     */
    @SerializedName("viewings")
    private List<SpsRecentlyWatchedItem> viewings;

    public Long getCount() {
        return count;
    }

    public Long getLastWritten() {
        return lastWritten;
    }

    public List<SpsRecentlyWatchedItem> getViewings() {
        return viewings;
    }
}
