package com.welravel.sportnews.feature.tables;

import com.welravel.sportnews.feature.tables.network.models.TableRow;
import com.welravel.sportnews.feature.tables.network.models.standings.Header;
import com.sdc.apps.ui.host.SnackbarFactory;

import java.util.List;

/**
 * The table screen: what its presenter tells the view, and what the view asks of the presenter.
 */
public interface TableContract {

    interface TableView {

        void showTables(List<? extends TableRow> tables);

        void showContent();

        void showSnackbar(SnackbarFactory snackbarFactory);

        void showNetworkError();

        void showReconnect();

        void showTableHeader(int layoutId, List<Header> headers);

        void showGenericError();
    }

    interface TablePresenter {

        void resume();

        void pause();

        void loadTables(boolean forceRefresh);
    }
}
