package com.welravel.sportnews.network.model;

/**
 * Start and end of an event or table date as the raw strings sent; callers parse them.
 */
public class SkyDate {
    public String start;
    public String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
