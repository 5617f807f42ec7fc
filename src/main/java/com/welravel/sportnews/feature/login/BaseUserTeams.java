/*
 * Holds the followed teams as an in-memory list read from one preference string. The list stays
 * empty until loadTeams runs, and later changes to the stored JSON are only seen when it runs
 * again. hasTeam and slotsUsed answer from this list alone.
 */
package com.welravel.sportnews.feature.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdc.apps.preferences.PreferenceManager;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedTeam;
import com.welravel.sportnews.navigation.ScreenNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The teams the user follows, kept in the preferences as JSON. Subclasses call loadTeams once
 * their own fields are set.
 */
public abstract class BaseUserTeams {
    static final String TEAMS_KEY = "followed_teams";

    private final PreferenceManager preferences;
    protected final ScreenNavigator screenNavigator;
    /**
     * Starts empty so the getters work before loadTeams has run.
     */
    private List<FollowedTeam> teams = new ArrayList<>();

    protected BaseUserTeams(PreferenceManager preferences, ScreenNavigator screenNavigator) {
        this.preferences = preferences;
        this.screenNavigator = screenNavigator;
    }

    protected void loadTeams() {
        String json = preferences.getString(TEAMS_KEY, null);
        // A missing key or stored JSON null both end up as an empty list; the TypeToken keeps the
        // element type, so entries become FollowedTeam objects rather than maps.
        List<FollowedTeam> stored = json == null ? null
                : new Gson().<List<FollowedTeam>>fromJson(json, new TypeToken<List<FollowedTeam>>() { }.getType());
        teams = stored == null ? new ArrayList<>() : stored;
    }

    public List<FollowedTeam> getTeams() {
        // Returns the live list, so a caller's edits change it.
        return teams;
    }

    public boolean hasTeam(FollowedTeam team) {
        // Matching follows FollowedTeam's equals.
        return teams.contains(team);
    }

    public int slotsUsed() {
        return teams.size();
    }
}
