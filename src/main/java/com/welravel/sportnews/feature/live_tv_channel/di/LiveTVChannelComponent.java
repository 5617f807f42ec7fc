package com.welravel.sportnews.feature.live_tv_channel.di;

import com.welravel.sportnews.feature.live_tv_channel.LiveTVChannelFragment;

import dagger.Subcomponent;

/**
 * The live TV channel screen's graph, made from the app's graph with the screen's module.
 */
@Subcomponent(modules = LiveTVChannelModule.class)
public interface LiveTVChannelComponent {

    void inject(LiveTVChannelFragment fragment);
}
