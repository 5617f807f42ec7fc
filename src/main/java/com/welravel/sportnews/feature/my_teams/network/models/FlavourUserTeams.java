/*
 * Variant of the user's followed teams that loads the teams as soon as it is built and reports no
 * followed sports or people.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.welravel.sportnews.feature.login.BaseUserTeams;
import com.welravel.sportnews.navigation.ScreenNavigator;
import com.sdc.apps.preferences.PreferenceManager;

import javax.inject.Inject;

public class FlavourUserTeams extends BaseUserTeams {

    protected PreferenceManager preferenceManager;

    @Inject
    public FlavourUserTeams(PreferenceManager preferenceManager, ScreenNavigator screenNavigator) {
        super(preferenceManager, screenNavigator);
        this.preferenceManager = preferenceManager;
        // Loading happens inside the constructor, so every new instance, including each one the
        // Dagger factory builds, starts with its teams loaded.
        loadTeams();
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasSport(FollowedSport sport) {
        return false;
    }

    public boolean hasPerson(FollowedPerson person) {
        return false;
    }

}
