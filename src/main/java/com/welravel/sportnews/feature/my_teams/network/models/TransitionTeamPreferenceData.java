package com.welravel.sportnews.feature.my_teams.network.models;

/**
 * A team as the earlier app version kept it in its preferences: id, short and long names and the
 * sport category; FollowedTeam is built from it when those preferences are carried over.
 */
public class TransitionTeamPreferenceData {
    private int id;
    private String shortName;
    private String longName;
    private String sportCategory;

    public int getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }

    public String getSportCategory() {
        return sportCategory;
    }
}
