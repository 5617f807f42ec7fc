/*
 * Standings payload with an id, name, two dates, comments, column headers and row lines. It
 * extends TableResponse, so it fits wherever that base type is expected. No setters exist, so
 * values come only from however the object is populated.
 */
package com.welravel.sportnews.feature.tables.network.models;

import com.welravel.sportnews.feature.tables.network.models.standings.Header;
import com.welravel.sportnews.feature.tables.network.models.standings.Line;
import com.welravel.sportnews.network.model.Name;
import com.welravel.sportnews.network.model.SkyDate;

import java.util.List;

public class StandingsResponse extends TableResponse {
    /**
     * Primitive, so it reads 0 when never set; the other fields read null.
     */
    private int id;
    private Name name;
    private SkyDate date;
    private SkyDate eventDate;
    private String comments;
    private List<Header> headers;
    private List<Line> lines;

    public int getId() {
        return id;
    }

    public Name getName() {
        return name;
    }

    public SkyDate getDate() {
        return date;
    }

    public String getComments() {
        return comments;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public List<Line> getLines() {
        return lines;
    }

    public SkyDate getEventDate() {
        return eventDate;
    }
}
