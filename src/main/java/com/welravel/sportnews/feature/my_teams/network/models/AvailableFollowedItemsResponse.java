/*
 * Holds the parsed catalogue of followable items: sports, each with competitions or teams, and
 * named groups of people. It acts as the RESPONSE node of the followed-item hierarchy. Its helpers
 * flatten the sport tree into one team list, push each sport's badge onto its teams, and pick
 * people groups by name.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AvailableFollowedItemsResponse implements BaseFollowedItem {
    @SerializedName("sports")
    private List<FollowedSport> sports;

    /**
     * Filled only through setPeople. It becomes the child list when there are no sports, and it is
     * appended to the followable list when there are no teams.
     */
    private List<FollowedPerson> peopleList = new ArrayList<>();

    private static final String GET_PUNDITS = "Pundits";
    private static final String GET_ATHLETES = "Athletes";

    @SerializedName("people")
    private List<FollowedPersonItem> peopleItems;

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.RESPONSE;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        // Falls back to peopleList when sports is null or an empty list.
        return sports == null || sports.isEmpty() ? peopleList : sports;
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

    public String getTag() {
        return null;
    }

    /**
     * Lets every sport write its badge fragment and name onto the teams of its competitions.
     */
    public void propagateBadgeFragments() {
        if (sports != null) {
            for (FollowedSport sport : sports) {
                sport.propagateBadgeFragment();
            }
        }
    }

    /**
     * Prefers the flattened team list. Only when that list is empty, for example when the sports'
     * competitions hold no teams, does it fall back to the sports themselves followed by
     * peopleList.
     */
    public List<BaseFollowedItem> getAvailableFollowableItems() {
        List<BaseFollowedItem> all = new ArrayList<>();
        all.addAll(allTeams());

        if (all.isEmpty()) {
            if (getSports() != null) {
                all.addAll(getSports());
            }
            all.addAll(getPeople());
        }
        return all;
    }

    /**
     * For each sport, teams come from its competitions whenever getLeagues is non-null, even if
     * that list is empty. The sport's own teams list is read only when it has no competitions
     * list.
     */
    public List<FollowedTeam> allTeams() {
        ArrayList<FollowedTeam> all = new ArrayList<>();
        if (sports != null) {
            for (FollowedSport sport : sports) {
                if (sport.getLeagues() != null) {
                    all.addAll(sport.allTeams());
                } else if (sport.getTeams() != null) {
                    all.addAll(sport.getTeams());
                }

            }
        }
        return all;
    }

    public AvailableFollowedItemsResponse() {

    }

    public List<FollowedSport> getSports() {
        return sports;
    }

    public void setSports(List<FollowedSport> sports) {
        this.sports = sports;
    }

    /**
     * Returns the people of the first group named Pundits, or a new empty list when no group
     * matches.
     */
    public List<FollowedPerson> getExperts() {
        //noinspection Convert2streamapi
        for (FollowedPersonItem peopleItem : peopleItems) {
            if (peopleItem.getName().equals(GET_PUNDITS)) {
                return peopleItem.getPeople();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Runs the same search as getExperts, for the group named Athletes.
     */
    public List<FollowedPerson> getStars() {
        //noinspection Convert2streamapi
        for (FollowedPersonItem peopleItem : peopleItems) {
            if (peopleItem.getName().equals(GET_ATHLETES)) {
                return peopleItem.getPeople();
            }
        }
        return new ArrayList<>();
    }

    public List<FollowedPerson> getPeople() {
        return peopleList;
    }

    public void setPeople(List<FollowedPerson> people) {
        this.peopleList = people;
    }

}
