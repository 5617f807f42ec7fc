/*
 * A TIMESTAMP_ROW whose label is either a live text or an updated text built from the formatted
 * timestamp.
 */
package com.welravel.sportnews.feature.tables.network.models;

import android.content.res.Resources;

import com.welravel.sportnews.utils.DateFormatter;

import it.sky.skysport.R;

public class TimeStampRow extends TableRow {

    private long timestamp;
    private boolean live;
    /**
     * Used only by formatDescriptor to render the timestamp.
     */
    private final DateFormatter dateUtils;

    public TimeStampRow(long timestamp, boolean live, DateFormatter dateUtils) {
        super(TIMESTAMP_ROW);
        this.timestamp = timestamp;
        this.live = live;
        this.dateUtils = dateUtils;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String formatDescriptor(Resources resources) {
        // When live, the timestamp is ignored and the as-it-stands string is returned; otherwise
        // the formatted time is substituted into tables_updated through String.format.
        return isLive() ? resources.getString(R.string.tables_as_it_stands) : String.format(resources.getString(R.string.tables_updated), dateUtils.format(getTimestamp()));
    }
}
