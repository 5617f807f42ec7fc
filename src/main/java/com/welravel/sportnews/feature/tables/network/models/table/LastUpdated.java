/*
 * Wraps a single long timestamp read from JSON, with a plain getter and setter.
 */
package com.welravel.sportnews.feature.tables.network.models.table;

public class LastUpdated {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
