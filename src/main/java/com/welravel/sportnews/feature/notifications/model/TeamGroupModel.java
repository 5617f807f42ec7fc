package com.welravel.sportnews.feature.notifications.model;

/** A team whose notifications are grouped under its name and badge. */
public class TeamGroupModel {
    private final String teamId;
    private final String name;

    public TeamGroupModel(String teamId, String name) {
        this.teamId = teamId;
        this.name = name;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }
}
