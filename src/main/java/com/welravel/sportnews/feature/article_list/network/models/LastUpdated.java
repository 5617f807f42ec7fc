/*
 * Wraps the timestamp value of an article's last-update JSON object; it is 0 when absent.
 */
package com.welravel.sportnews.feature.article_list.network.models;

public class LastUpdated {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
