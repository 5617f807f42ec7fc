/*
 * Placeholder node with the EMPTY view type. It has no headline, id, image or type, and its child
 * list is null rather than empty, so callers must check before iterating.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.util.List;

public class FollowedRootEmptyItem implements BaseFollowedItem {

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.EMPTY;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        return null;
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
