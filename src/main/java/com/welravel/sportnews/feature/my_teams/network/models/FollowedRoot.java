/*
 * Top ROOT node whose children are the user's followed teams, read from FlavourUserTeams on each
 * call.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.util.ArrayList;
import java.util.List;

public class FollowedRoot implements BaseFollowedItem {
    FlavourUserTeams userTeams;

    public FollowedRoot(FlavourUserTeams userTeams) {
        this.userTeams = userTeams;
    }

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.ROOT;
    }

    @Override
    public String getHeadline() {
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

    @Override
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        ArrayList<BaseFollowedItem> each = new ArrayList<>();
        // A fresh list is built each time, so adding the placeholder never changes the stored
        // teams.
        each.addAll(userTeams.getTeams());

        // With 0 to 3 teams an EMPTY placeholder is appended, so 2 teams give 3 children; with 4
        // or more teams no placeholder is added.
        if (each.size() < 4) { // we have one empty item to show
            each.add(new FollowedRootEmptyItem());
        }
        return each;
    }

    @Override
    public String getId() {
        return null;
    }
}
