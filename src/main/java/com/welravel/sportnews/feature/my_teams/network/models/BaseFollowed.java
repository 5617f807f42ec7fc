/*
 * Serializable base that records when an item was stamped and orders items by that time, oldest
 * first.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.io.Serializable;

public class BaseFollowed implements Serializable, Comparable<BaseFollowed> {

    private long timestamp;

    public BaseFollowed() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Until this is called the timestamp stays 0, so unstamped items sort before stamped ones.
     */
    public void setTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public int compareTo(BaseFollowed o) {
        return this.getTimestamp() < o.getTimestamp() ? -1 : (this.getTimestamp() == o.getTimestamp() ? 0 : 1);
    }

    public String getTag() {
        return "";
    }

}
