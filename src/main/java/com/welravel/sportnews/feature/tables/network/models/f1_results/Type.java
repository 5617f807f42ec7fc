package com.welravel.sportnews.feature.tables.network.models.f1_results;

import com.welravel.sportnews.feature.schedules.network.model.f1.Name;

/**
 * The kind of a result session (race, qualifying, "Track Parade"...) by name.
 */
public class Type {
    private Name name;

    public Name getName() {
        return name;
    }
}
