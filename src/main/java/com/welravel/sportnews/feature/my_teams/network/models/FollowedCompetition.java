/*
 * Models a competition or league node that holds a Name and the teams in it. Its headline is the
 * long name and its children are its teams. The owning sport calls propagateBadgeFragment to copy
 * its badge and name onto each team.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.welravel.sportnews.network.model.Name;

import java.util.ArrayList;
import java.util.List;

public class FollowedCompetition implements BaseFollowedItem, BaseTeamList {

    /**
     * Refers to the caller's Name object, so setLongName changes that object in place.
     */
    private Name name;
    private List<FollowedTeam> teams = new ArrayList<>();
    public int id;

    public FollowedCompetition(Name sportName) {
        this.name = sportName;
    }

    public String getShortName() {
        return name.shortName;
    }

    public String getLongName() {
        return name.longName;
    }

    public void setLongName(String longName) {
        name.setLongName(longName);
    }

    @Override
    public List<FollowedTeam> getTeams() {
        return teams;
    }

    @Override
    public void setTeams(List<FollowedTeam> teams) {
        this.teams = teams;
    }

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.LEAGUE;
    }

    @Override
    public String getHeadline() {
        return name.longName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        return teams;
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


    /**
     * Overwrites the badge and sport name on every team in the list, so later changes to the sport
     * are not seen until this runs again.
     */
    public void propagateBadgeFragment(String badgeFragment, String sportName) {
        for (FollowedTeam team : teams) {
            team.setBadgeFragment(badgeFragment);
            team.setSportName(sportName);
        }
    }


    /**
     * Returns the live list itself, so callers that add to the result change this competition.
     */
    public List<FollowedTeam> allTeams() {
        return teams;
    }

    public String getCompetitionId() {
        return String.valueOf(id);
    }

    /**
     * Equal only for the same class with the same id, an equal Name and equal team lists; hashCode
     * mixes the same three fields.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FollowedCompetition that = (FollowedCompetition) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return teams != null ? teams.equals(that.teams) : that.teams == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (teams != null ? teams.hashCode() : 0);
        return result;
    }
}
