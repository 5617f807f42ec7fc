package com.welravel.sportnews.di;

import com.welravel.sportnews.feature.live_tv_channel.di.LiveTVChannelComponent;
import com.welravel.sportnews.feature.live_tv_channel.di.LiveTVChannelModule;
import com.welravel.sportnews.feature.tables.module.TableComponent;
import com.welravel.sportnews.feature.tables.module.TableModule;

/**
 * The app's graph: each screen's component is made from it with that screen's module.
 */
public interface SportNewsComponent {

    LiveTVChannelComponent plus(LiveTVChannelModule module);

    TableComponent plus(TableModule module);
}
