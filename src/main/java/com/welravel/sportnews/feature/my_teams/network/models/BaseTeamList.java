/*
 * Marks followed items that carry a list of teams that can be read and replaced.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.util.List;

public interface BaseTeamList extends BaseFollowedItem {
    List<FollowedTeam> getTeams();

    void setTeams(List<FollowedTeam> added);
}
