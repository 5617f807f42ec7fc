/*
 * Dagger module for the tables container screen. It is built with the host activity, view, tables
 * URL and navigation element, and it returns the activity, view and element as given. It also
 * builds the presenters keyed by type.
 */
package com.welravel.sportnews.feature.tables.injection;

import android.content.Context;
import android.util.SparseArray;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.tables.container.TablesContainerContract;
import com.welravel.sportnews.feature.tables.container.TablesPresenter;
import com.sdc.apps.ui.host.HostActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the tables container's host activity, its view, the navigation element it was opened
 * with, and its presenters by type: type 0 lists the competitions at the element's link.
 */
@Module
public class TablesModule {

    private final HostActivity hostActivity;
    private final TablesContainerContract.View view;
    /**
     * Used only to build the type 0 presenter; it is not offered to the graph by itself.
     */
    private final String tablesUrl;
    private final NavigationElement navElement;

    public TablesModule(HostActivity hostActivity, TablesContainerContract.View view, String tablesUrl,
                        NavigationElement navElement) {
        this.hostActivity = hostActivity;
        this.view = view;
        this.tablesUrl = tablesUrl;
        this.navElement = navElement;
    }

    @Provides
    HostActivity provideHostActivity() {
        return hostActivity;
    }

    @Provides
    TablesContainerContract.View provideView() {
        return view;
    }

    @Provides
    NavigationElement provideNavigationElement() {
        return navElement;
    }

    @Provides
    SparseArray<TablesPresenter> providePresenters(Context context) {
        SparseArray<TablesPresenter> presenters = new SparseArray<>();
        presenters.put(0, new TablesPresenter(context, view, tablesUrl));
        return presenters;
    }
}
