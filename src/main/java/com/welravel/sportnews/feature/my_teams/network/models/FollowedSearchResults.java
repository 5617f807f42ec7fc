/*
 * Runs a text search over the followable items of a catalogue response and exposes the matches as
 * the children of a SEARCH node. The haystack is taken once at construction, and every setQuery
 * call rebuilds the result list from it.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.util.ArrayList;
import java.util.List;

public class FollowedSearchResults implements BaseFollowedItem {
    String query = "";
    List<BaseFollowedItem> haystack;

    List<BaseFollowedItem> results;

    /**
     * Calling setQuery with an empty string only initialises results; the query field keeps its
     * empty default.
     */
    public FollowedSearchResults(AvailableFollowedItemsResponse responses) {
        haystack = responses.getAvailableFollowableItems();
        results = new ArrayList<>();
        setQuery("");
    }

    /**
     * Looks for the trimmed, lower-cased query inside each lower-cased headline, so " Ars " finds
     * Arsenal. Matching teams, people and sports are copied and flagged as search results; items
     * of other view types are dropped even when they match.
     */
    private void updateSearchResults() {
        String searchText = query.trim().toLowerCase();
        // A whitespace-only query passes setQuery's length check but stops here, leaving no
        // results.
        if (searchText.length() == 0) {
            return;
        }

        for (BaseFollowedItem item : haystack) {
            if (item.getHeadline().toLowerCase().contains(searchText)) {
                switch (item.getState()) {
                    case TEAM:
                        FollowedTeam followedTeam = new FollowedTeam((FollowedTeam) item);
                        followedTeam.setSearchResult(true);
                        results.add(followedTeam);
                        break;
                    case PEOPLE:
                        FollowedPerson followedPerson = new FollowedPerson((FollowedPerson) item);
                        followedPerson.setSearchResult(true);
                        results.add(followedPerson);
                        break;
                    case SPORT:
                        FollowedSport followedSport = new FollowedSport((FollowedSport) item);
                        followedSport.setSearchResult(true);
                        results.add(followedSport);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public String getQuery() {
        return query;
    }

    /**
     * Each call replaces the results list, so an empty query clears the matches while the stored
     * query keeps its previous value.
     */
    public void setQuery(String query) {
        results = new ArrayList<>();
        if (query.length() == 0) {
            return;
        }
        this.query = query;
        updateSearchResults();
    }

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.SEARCH;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        return results;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getImageURL() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }
}
