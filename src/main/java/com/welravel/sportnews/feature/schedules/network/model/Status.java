package com.welravel.sportnews.feature.schedules.network.model;

/**
 * Event status as sent: a numeric id (read by the events' status mapping) and its description.
 */
public class Status {
    private int id;
    private String description;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
