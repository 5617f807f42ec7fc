/*
 * A followable sport read from the response's name, tag and type fields. It acts as the SPORT node
 * whose children are its competitions, or its own teams when there is no competitions list. It can
 * flatten its competitions into one team list and push its badge and name down to those teams.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.welravel.sportnews.network.model.Name;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FollowedSport extends BaseFollowed implements BaseFollowedItem, BaseTeamList {

    @SerializedName("name")
    public String name;
    @SerializedName("tag")
    public String tag;
    @SerializedName("type")
    public String type;

    /**
     * Exposed as a string through getId; the copy constructor parses it back with
     * Integer.parseInt.
     */
    public int id;
    private Name sportName;
    private String badgeFragment;
    private List<FollowedTeam> teams;
    /**
     * Transient, so Java serialization skips it and a deserialized sport reads false.
     */
    transient private boolean stored;

    private List<FollowedCompetition> competitions = new ArrayList<>();

    /**
     * Copies id, name, tag, type and badge fragment, and reuses the source's competitions list
     * object rather than copying it; teams and stored are not carried over.
     */
    public FollowedSport(FollowedSport sport) {
        super();
        this.id = Integer.parseInt(sport.getId());
        this.name = sport.getHeadline();
        this.sportName = sport.getName();
        this.badgeFragment = sport.badgeFragment;
        this.competitions = sport.competitions;
        this.tag = sport.getTag();
        this.type = sport.getType();
    }

    public String getSportName() {
        return this.name;
    }

    public String getBadgeFragment() {
        return badgeFragment;
    }

    public void setBadgeFragment(String badgeFragment) {
        this.badgeFragment = badgeFragment;
    }

    public List<FollowedCompetition> getLeagues() {
        return competitions;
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
    public String getId() {
        return String.valueOf(id);
    }

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.SPORT;
    }

    @Override
    public String getHeadline() {
        return this.name;
    }

    @Override
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        // Falls back to the teams list only when competitions is null; an empty competitions list
        // is still returned.
        return competitions != null ? competitions : teams;
    }

    @Override
    public String getImageURL() {
        return null;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void propagateBadgeFragment() {
        for (FollowedCompetition competition : competitions) {
            competition.propagateBadgeFragment(this.badgeFragment, name);
        }
    }


    /**
     * Builds a new list, but the team objects are the same ones the competitions hold.
     */
    public List<FollowedTeam> allTeams() {
        ArrayList<FollowedTeam> all = new ArrayList<>();
        for (FollowedCompetition league : competitions) {
            all.addAll(league.allTeams());
        }

        return all;
    }

    public void setCompetitions(List<FollowedCompetition> competitions) {
        this.competitions = competitions;
    }


    public boolean isStored() {
        return stored;
    }

    public void setStored(boolean stored) {
        this.stored = stored;
    }

    public void setSearchResult(boolean b) {
        //Nothing to do here
    }

    /**
     * On every call, rebuilds a Name from the name string, using it for both the short and the
     * long form, and caches it in sportName.
     */
    public Name getName() {
        sportName = new Name(name, name);
        return sportName;
    }

    /**
     * Mixes the id string and, when present, the name string with factor 53, matching the two
     * fields that equals compares.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (getId().hashCode());
        if (getSportName() != null) {
            hash = 53 * hash + getSportName().hashCode();
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!FollowedSport.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        final FollowedSport other = (FollowedSport) obj;
        if ((this.getId() == null) ? (other.getId() != null) : !this.getId().equals(other.getId())) {
            return false;
        }
        return (this.getSportName() == null) ? (other.getSportName() == null) : this.getSportName().equals(other.getSportName());
    }
}
