/*
 * Dagger factory that builds FlavourUserTeams from two providers. Each get call reads both
 * providers and constructs a new instance, so nothing is cached here and every call triggers the
 * constructor's team loading.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.welravel.sportnews.navigation.ScreenNavigator;
import com.sdc.apps.preferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlavourUserTeams_Factory implements Factory<FlavourUserTeams> {
    private final Provider<PreferenceManager> preferencesProvider;
    private final Provider<ScreenNavigator> navUtilsProvider;

    public FlavourUserTeams_Factory(Provider<PreferenceManager> preferencesProvider, Provider<ScreenNavigator> navUtilsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.navUtilsProvider = navUtilsProvider;
    }

    @Override
    public FlavourUserTeams get() {
        return new FlavourUserTeams(this.preferencesProvider.get(), this.navUtilsProvider.get());
    }

    /**
     * Static entry point that simply wraps the two providers in a new factory.
     */
    public static Factory<FlavourUserTeams> create(Provider<PreferenceManager> preferencesProvider, Provider<ScreenNavigator> navUtilsProvider) {
        return new FlavourUserTeams_Factory(preferencesProvider, navUtilsProvider);
    }
}
