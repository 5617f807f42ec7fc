package com.welravel.sportnews.feature.sport_list.di;

import com.welravel.sportnews.feature.sport_list.SportListFragment;

import dagger.Subcomponent;

/**
 * The sport list screen's graph, made from the app's graph with the screen's module.
 */
@Subcomponent(modules = SportListFragmentModule.class)
public interface SportListModule {

    void inject(SportListFragment fragment);
}
