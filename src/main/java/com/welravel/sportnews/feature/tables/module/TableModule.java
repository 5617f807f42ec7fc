/*
 * A Dagger module that hands the three values given to its constructor to the table screen's
 * graph, unchanged. The caller builds one per screen, so each fragment is injected with its own
 * host, view and table URL.
 */
package com.welravel.sportnews.feature.tables.module;

import com.welravel.sportnews.feature.tables.TableContract;
import com.sdc.apps.ui.host.HostActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the table screen's host activity, its view and the URL of the table it shows.
 */
@Module
public class TableModule {

    private final HostActivity hostActivity;
    private final TableContract.TableView view;
    private final String tableUrl;

    public TableModule(HostActivity hostActivity, TableContract.TableView view, String tableUrl) {
        this.hostActivity = hostActivity;
        this.view = view;
        this.tableUrl = tableUrl;
    }

    @Provides
    HostActivity provideHostActivity() {
        return hostActivity;
    }

    @Provides
    TableContract.TableView provideView() {
        return view;
    }

    /**
     * The String is bound with no qualifier, so every unqualified String injected in this graph
     * receives the table URL.
     */
    @Provides
    String provideTableUrl() {
        return tableUrl;
    }
}
