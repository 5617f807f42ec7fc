/*
 * Holds one standings table read from JSON by field name: id, name, two dates, comments, the
 * Header list and the Line rows.
 */
package com.welravel.sportnews.feature.tables.network.models.standings;

import com.welravel.sportnews.network.model.Name;
import com.welravel.sportnews.network.model.SkyDate;

import java.util.List;

public class Standing {

    private int id;
    private Name name;
    private SkyDate date;
    private SkyDate eventDate;
    private String comments;
    private List<Header> headers;
    private List<Line> lines;
}
