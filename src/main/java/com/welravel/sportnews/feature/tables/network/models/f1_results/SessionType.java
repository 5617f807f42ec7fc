/*
 * Maps session id strings to display string resources for practice, qualifying, grid and race.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

import it.sky.skysport.R;

public enum SessionType {
    P1("17", R.string.p1),
    P2("16", R.string.p2),
    P3("15", R.string.p3),
    Q1("6", R.string.q1),
    Q2("7", R.string.q2),
    Q3("8", R.string.q3),
    GRID("2", R.string.grid),
    RACE("1", R.string.race);

    private final String id;
    private final int stringRes;

    SessionType(String id, int stringRes) {
        this.id = id;
        this.stringRes = stringRes;
    }

    /**
     * Searches all values in order. An id with no match, such as "3", gives 0 rather than a
     * resource; a null id also gives 0, because getId is the receiver of equals.
     */
    public static int getSessionStringRes(String sessionId) {
        for (SessionType type : SessionType.values()) {
            if (type.getId().equals(sessionId)) {
                return type.getStringRes();
            }
        }
        return 0;
    }

    public String getId() {
        return id;
    }

    public int getStringRes() {
        return stringRes;
    }
}
