package com.welravel.sportnews.feature.tables.container;

import com.welravel.sportnews.feature.tables.model.TableUrlProvider;

import java.util.List;

/**
 * The tables container screen: what its presenter tells the view, one tab per table.
 */
public interface TablesContainerContract {

    interface View {

        void showTables(List<? extends TableUrlProvider> tables);

        void hideError();

        void showNetworkError();

        void showBadDataError();

        String getCurrentTabName();

        String getTitle();
    }
}
