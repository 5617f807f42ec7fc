package com.welravel.sportnews.feature.tables.network.models.table;

/**
 * A team in a league table row.
 */
public class Team {
    private String id;
    private Name name;

    public String getId() {
        return id;
    }

    public Name getName() {
        return name;
    }
}
