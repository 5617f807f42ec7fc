/*
 * Common contract for nodes of the followed-item hierarchy. getState says which kind of node an
 * item is, and getAssociatedItems returns its children, which can be null for placeholder nodes.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.io.Serializable;
import java.util.List;

public interface BaseFollowedItem extends Serializable {

    String getType();

    String getHeadline();

    String getImageURL();

    FollowedItemViewType getState();

    List<? extends BaseFollowedItem> getAssociatedItems();

    String getId();

    enum FollowedItemViewType {
        EMPTY,
        ROOT,
        RESPONSE,
        SPORT,
        LEAGUE,
        TEAM,
        PEOPLE,
        SEARCH,
        STARS
    }
}
