/*
 * Shows one standings table in a swipe-to-refresh list and switches to screens in a view flipper
 * when the presenter reports a failure. In onCreateView it reads the table URL from its arguments,
 * builds its dependencies with a TableModule that carries that URL and this fragment as the view,
 * and then binds views and hooks up the refresh listener. The presenter is resumed and paused with
 * the fragment and calls back through the TableView methods. Swipe, the reconnect button and
 * reselection while the reconnect screen shows all lead to reload, which drops any snackbar, shows
 * flipper child 0 and asks the presenter to load again.
 */
package com.welravel.sportnews.feature.tables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.feature.tables.module.TableModule;
import com.welravel.sportnews.feature.tables.network.models.TableRow;
import com.welravel.sportnews.feature.tables.network.models.standings.Header;
import com.welravel.sportnews.injection.ComponentProvider;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.host.HostActivity;
import com.sdc.apps.ui.host.SnackbarFactory;

import it.sky.skysport.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TableFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TableContract.TableView {
    /**
     * Argument keys: newInstance fills all three and newInstanceWithUrl only the table URL, while
     * onCreateView reads only the URL.
     */
    public static final String ARG_NAVIGATION_ELEMENT = "nav_element";
    public static final String ARG_TABLE_URL = "table_url";
    public static final String ARG_SPORT_NAME = "sport";
    @Inject
    protected HostActivity container;

    @Inject
    TableContract.TablePresenter presenter;
    @Inject
    TableRowRenderer headerBuilder;
    @Inject
    TableAdapter adapter;
    @Inject
    AnalyticsTracker tracker;
    @BindView(R.id.swipeRefreshLayoutTables)
    SwipeRefreshLayout swipeRefreshLayoutTables;
    @BindView(R.id.table_header)
    ViewStub tableHeader;
    @BindView(R.id.table_recycler_view)
    RecyclerView tableRecyclerView;
    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;
    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;
    /**
     * Table URL read from the arguments in onCreateView and passed into TableModule.
     */
    private String tableUrl;
    /**
     * Last snackbar shown, kept so reload can dismiss it; it is null when none is held or after
     * dismissal.
     */
    private Snackbar snackbar;
    /**
     * Cached in onViewCreated for building header columns, so it is null before the view exists.
     */
    private Context context;

    /**
     * Writes the element, its link as the table URL and its parent's tag as the sport name into
     * the caller's bundle, which becomes the fragment's arguments; the element must have a parent
     * or getParent().getTag() fails.
     */
    public static TableFragment newInstance(NavigationElement element, Bundle args) {
        TableFragment fragment = new TableFragment();
        args.putSerializable(ARG_NAVIGATION_ELEMENT, element);
        args.putString(ARG_TABLE_URL, element.getLink());
        args.putString(ARG_SPORT_NAME, element.getParent().getTag());
        fragment.setArguments(args);
        return fragment;
    }

    public static TableFragment newInstanceWithUrl(String tableUrl) {
        TableFragment fragment = new TableFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE_URL, tableUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The URL must be read before injection because TableModule is built with it, and the cast
        // requires the host activity to implement HostActivity.
        tableUrl = getArguments().getString(ARG_TABLE_URL);
        ComponentProvider.from(getContext().getApplicationContext())
                .plus(new TableModule(((HostActivity) getActivity()), this, tableUrl))
                .inject(this);
        // Inflates through getThemedInflater with the light and dark flavoured theme styles;
        // binding has to follow inflation so the bound fields point into this root view.
        View rootView = getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark).inflate(R.layout.fragment_table, container, false);
        ButterKnife.bind(this, rootView);
        swipeRefreshLayoutTables.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        tableRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tableRecyclerView.setAdapter(adapter);
        // The adapter starts empty, so the list shows no rows until showTables supplies them.
        adapter.setRows(Collections.EMPTY_LIST);
        setBadDataText();
        tintProgressBar();
        applyHeaderPadding();
    }

    /**
     * If the device is at least as wide as NEWS_GRID_MIN_DEVICE_WIDTH then constrain the header and the rows to the
     * same width as the grid.
     */
    private void applyHeaderPadding() {
        Resources resources = getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        float minDeviceWidth = resources.getDimension(R.dimen.news_grid_min_device_width);
        float newsGridWidth = resources.getDimension(R.dimen.news_grid_width);
        // Centres a grid-wide column: a 1600 px screen with a 1200 px grid gives (1600 - 1200) / 2
        // = 200 px on each side; the spacing is only applied once the screen reaches the minimum
        // width.
        final int spacing = (int) (metrics.widthPixels - newsGridWidth) / 2;
        if (metrics.widthPixels >= minDeviceWidth) {
            // The header gets the spacing as side margins and the list the same spacing as
            // padding, so the header and the rows line up.
            ViewGroup.MarginLayoutParams headerLayoutParams = new ViewGroup.MarginLayoutParams(tableHeader.getLayoutParams());
            headerLayoutParams.setMargins(spacing, 0, spacing, 0);

            LinearLayout.LayoutParams linearMarginLayoutParams = new LinearLayout.LayoutParams(headerLayoutParams);
            tableHeader.setLayoutParams(linearMarginLayoutParams);

            tableRecyclerView.setPadding(spacing, 0, spacing, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's lifecycle follows the fragment's resume and pause.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    private void tintProgressBar() {
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setBadDataText() {
        String tableName = getString(R.string.bad_data_table_description);
        // The {content_name} placeholder in the shared bad-data message is replaced with this
        // table's description.
        String subtitle = getString(R.string.bad_data_msg).replace("{content_name}", tableName);
        badDataSubheading.setText(subtitle);
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Child 3 is the reconnect screen set by showReconnect, so selecting the tab while it
        // shows retries at once; the null check covers calls made while the views are not bound.
        if (errorScreens != null && errorScreens.getDisplayedChild() == 3) {
            reload();
        }
    }

    @OnClick(R.id.reconnectButton)
    public void onReconnectButtonClick() {
        reload();
    }

    private void reload() {
        dismissSnackbar();
        // Dropping the snackbar and showing child 0 before loading clears any earlier error state;
        // reload always passes false to loadTables.
        errorScreens.setDisplayedChild(0);
        presenter.loadTables(false);
    }

    @Override
    public void showTables(List<? extends TableRow> tables) {
        // Hides the error flipper, shows the header and the list, swaps in the rows and stops any
        // swipe-refresh spinner.
        errorScreens.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setVisibility(View.VISIBLE);
        tableHeader.setVisibility(View.VISIBLE);
        tableRecyclerView.setVisibility(View.VISIBLE);
        adapter.setRows(tables);
        adapter.refresh();
        swipeRefreshLayoutTables.setRefreshing(false);
    }

    @Override
    public void showContent() {
        // Unlike showTables, this leaves the header and list visibility and the adapter rows
        // unchanged.
        swipeRefreshLayoutTables.setVisibility(View.VISIBLE);
        errorScreens.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setRefreshing(false);
    }

    @Override
    public void showSnackbar(SnackbarFactory snackbarFactory) {
        swipeRefreshLayoutTables.setRefreshing(false);
        // The host builds the snackbar, and the reference is kept so the next reload can dismiss
        // it.
        snackbar = container.createSnackbar(snackbarFactory);
    }

    @Override
    public void showNetworkError() {
        errorScreens.setVisibility(View.VISIBLE);
        // Flipper children used by the error views: 1 generic, 2 network, 3 reconnect; each error
        // view hides the header, list and refresh layout and stops the spinner.
        errorScreens.setDisplayedChild(2);
        tableHeader.setVisibility(View.GONE);
        tableRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setRefreshing(false);
    }

    @Override
    public void showReconnect() {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(3);
        tableHeader.setVisibility(View.GONE);
        tableRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setRefreshing(false);
    }

    @Override
    public void showTableHeader(int layoutId, List<Header> headers) {
        // The stub has no layout until it is set here, so only the first call inflates the header;
        // later calls do nothing, even if they pass different headers.
        if (tableHeader.getLayoutResource() == 0) {
            tableHeader.setLayoutResource(layoutId);
            View inflatedHeader = tableHeader.inflate();
            if (headers != null && headers.size() > 0) {
                PercentRelativeLayout tableRow = (PercentRelativeLayout) inflatedHeader;
                // The inflated row's children are removed and rebuilt from the headers; with null
                // or empty headers the row stays as inflated.
                tableRow.removeAllViews();
                //The columns after the first two share 48% of the row width
                float percentageWidth = 48F / (headers.size() - 2) * 0.01F;
                for (int x = 0; x < headers.size(); x++) {
                    Header header = headers.get(x);
                    // Column 0 is the position with its short name, column 1 is the name with both
                    // long and short names, and every later column is a stat column at the shared
                    // width.
                    if (x == 0) {
                        headerBuilder.addPositionColumn(context, tableRow, x, header.shortName);
                    } else if (x == 1) {
                        headerBuilder.addNameColumn(context, tableRow, x, header.longName, header.shortName, false);
                    } else {
                        headerBuilder.addStatColumn(context, tableRow, x, header.shortName, percentageWidth, false);
                    }
                }
                headerBuilder.finishRow(context, tableRow);
            }
        }
    }

    @Override
    public void showGenericError() {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(1);
        tableHeader.setVisibility(View.GONE);
        tableRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setVisibility(View.GONE);
        swipeRefreshLayoutTables.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh uses the same reload as the reconnect button.
        reload();
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }
}
