/*
 * Represents a live article event by its integer id; equals and hashCode use only that id, so
 * same-id instances act as one set or map key.
 */
package com.welravel.sportnews.feature.live_event_tile.network.models;

public class LiveArticleEvent {

    private int id;

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveArticleEvent that = (LiveArticleEvent) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
