/*
 * Dagger module for one sport list screen. It is built with that screen's view and navigation
 * element and hands both to a new SportListPresenter and a new SportListAdapter, so the presenter
 * and the adapter report to the same view.
 */
package com.welravel.sportnews.feature.sport_list.di;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.sport_list.SportListAdapter;
import com.welravel.sportnews.feature.sport_list.SportListContract;
import com.welravel.sportnews.feature.sport_list.SportListPresenter;
import com.welravel.sportnews.feature.sport_list.navigation.SportListComponent;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the sport list screen's presenter over the navigation element it was opened with, and
 * the adapter that shows its rows.
 */
@Module
public class SportListFragmentModule {

    private final SportListContract.SportListView view;
    private final NavigationElement navElement;

    public SportListFragmentModule(SportListContract.SportListView view, NavigationElement navElement) {
        this.view = view;
        this.navElement = navElement;
    }

    /**
     * Unscoped, so each injection gets a new presenter over the same navigation element.
     */
    @Provides
    SportListContract.SportListPresenter providePresenter() {
        return new SportListPresenter(view, navElement);
    }

    @Provides
    SportListAdapter provideAdapter(SportListComponent sportComponent) {
        return new SportListAdapter(view, sportComponent);
    }
}
