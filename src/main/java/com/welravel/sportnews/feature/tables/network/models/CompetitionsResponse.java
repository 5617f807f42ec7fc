/*
 * Holds a competition list that may arrive under either of two fields.
 */
package com.welravel.sportnews.feature.tables.network.models;

import java.util.List;

public class CompetitionsResponse {
    private List<Competition> items;
    private List<Competition> competitions;

    public void setItems(List<Competition> items) {
        this.items = items;
    }

    /**
     * Prefers items whenever it is non-null, even if empty; competitions is returned only when
     * items is null, so the result can still be null.
     */
    public List<Competition> getCompetitions() {
        if (items == null) {
            return competitions;
        } else {
            return items;
        }
    }

    public void setCompetitions(List<Competition> competitions) {
        this.competitions = competitions;
    }
}
