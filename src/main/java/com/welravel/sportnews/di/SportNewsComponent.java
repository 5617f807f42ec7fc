/*
 * Lists what the app's graph offers. plus and createSportListComponent take a module the caller
 * has built, one per screen, and each inject fills the injected fields of the object it is given.
 */
package com.welravel.sportnews.di;

import com.welravel.sportnews.common.webview_container.WebViewFragment;
import com.welravel.sportnews.common.webview_container.injection.WebViewComponent;
import com.welravel.sportnews.common.webview_container.injection.WebViewModule;
import com.welravel.sportnews.feature.live_tv_channel.di.LiveTVChannelComponent;
import com.welravel.sportnews.feature.live_tv_channel.di.LiveTVChannelModule;
import com.welravel.sportnews.feature.sport_list.di.SportListFragmentModule;
import com.welravel.sportnews.feature.sport_list.di.SportListModule;
import com.welravel.sportnews.feature.tables.injection.TablesComponent;
import com.welravel.sportnews.feature.tables.injection.TablesModule;
import com.welravel.sportnews.feature.tables.module.TableComponent;
import com.welravel.sportnews.feature.tables.module.TableModule;
import com.welravel.sportnews.navigation.BaseViewPagerFragment;
import com.welravel.sportnews.utils.ShareIntentBroadcastReceiver;

/**
 * The app's graph: each screen's component is made from it with that screen's module.
 */
public interface SportNewsComponent {

    LiveTVChannelComponent plus(LiveTVChannelModule module);

    TableComponent plus(TableModule module);

    TablesComponent plus(TablesModule module);

    /**
     * Pass a WebViewModule holding the fragment's view; the returned component's inject then fills
     * that fragment.
     */
    WebViewComponent plus(WebViewModule module);

    SportListModule createSportListComponent(SportListFragmentModule module);

    /**
     * Fills a WebViewFragment from the app's graph alone, without the bindings of WebViewModule.
     */
    void inject(WebViewFragment fragment);

    /**
     * Lets a broadcast receiver, which the system creates itself, get its fields from the graph.
     */
    void inject(ShareIntentBroadcastReceiver receiver);

    void inject(BaseViewPagerFragment fragment);
}
