/*
 * Keeps the view and navigation element given at construction and returns those same two instances
 * to every injection in the live TV channel screen's graph.
 */
package com.welravel.sportnews.feature.live_tv_channel.di;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.live_tv_channel.LiveTVChannelContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen's view and the navigation element it was opened with.
 */
@Module
public class LiveTVChannelModule {

    private final LiveTVChannelContract.View view;
    private final NavigationElement navElement;

    public LiveTVChannelModule(LiveTVChannelContract.View view, NavigationElement navElement) {
        this.view = view;
        this.navElement = navElement;
    }

    @Provides
    LiveTVChannelContract.View provideView() {
        return view;
    }

    @Provides
    NavigationElement provideNavigationElement() {
        return navElement;
    }
}
