/*
 * Hosts a set of table tabs in a ViewPager, with a title, an optional subtitle and date, and an
 * error flipper for failures. onCreate reads its setup from the extras built by newIntent, injects
 * dependencies through TablesContainerModule, binds views and picks a presenter from the injected
 * SparseArray by the presenter type extra. The presenter is resumed and paused with the activity
 * and calls back through showTabs or the error methods. showTabs builds a TablesPagerAdapter,
 * selects the first tab to show and then listens for tab changes to notify pages, track them and
 * record the active tab. As the HostActivity, it also builds snackbars.
 */
package com.welravel.sportnews.feature.tables.container;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.tables.model.TableUrlProvider;
import com.welravel.sportnews.feature.tables.module.TablesContainerModule;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.navigation.theme.ThemeColors;
import com.welravel.sportnews.utils.snackbar.SnackbarBuilder;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.host.HostActivity;
import com.sdc.apps.ui.host.SnackbarFactory;
import com.sdc.apps.utils.InputValidator;

import it.sky.skysport.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TablesContainerActivity extends BaseActivity implements TablesContainerContract.TablesView, HostActivity {
    /**
     * Extra keys written by newIntent and read back in onCreate; showTabs later rewrites the
     * set-latest and navigation-element extras.
     */
    public static final String EXTRA_TABLES_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUBTITLE = "subtitle";
    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_PRESENTER_TYPE = "presenter_type";
    public static final String EXTRA_SET_LATEST_TABLE = "set_latest_table";
    public static final String EXTRA_NAVIGATION_ELEMENT = "navigation_element";
    public static final String EXTRA_STATUS_BAR_COLOR = "status_bar_color";

    @BindView(R.id.title)
    SkyTextView titleTextView;
    @BindView(R.id.subtitle)
    SkyTextView subtitleTextView;
    @BindView(R.id.date)
    SkyTextView dateTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs_tables)
    TabLayout tabLayout;
    @BindView(R.id.results_view_pager)
    ViewPager viewPager;
    @BindView(R.id.results_activity)
    CoordinatorLayout layout;
    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;
    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;

    /**
     * Used only to style the tabs once showTabs has built them.
     */
    @Inject
    InputValidator tabStyler;
    /**
     * Presenters keyed by presenter type; onCreate picks one using the type extra.
     */
    @Inject
    SparseArray<TablesPresenter> presenters;
    @Inject
    AnalyticsTracker tracker;
    /**
     * Set once in onCreate from presenters, and every lifecycle and reconnect call goes to it.
     */
    TablesPresenter presenter;

    /**
     * Read from the extras and passed to the presenter when showTabs chooses the first tab to
     * select.
     */
    private boolean setLatestTable;
    private String title;
    /**
     * Deserialized from the extras; the tab listener writes the active tab into its attributes and
     * puts it back into the intent.
     */
    private NavigationElement navigationElement;

    public static Intent newIntent(Context context, String title, String subtitle, String date, String url, int presenterType, boolean showLatest, NavigationElement navigationElement, int statusBarColor) {
        Intent intent = new Intent(context, TablesContainerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUBTITLE, subtitle);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_TABLES_URL, url);
        intent.putExtra(EXTRA_PRESENTER_TYPE, presenterType);
        intent.putExtra(EXTRA_SET_LATEST_TABLE, showLatest);
        intent.putExtra(EXTRA_NAVIGATION_ELEMENT, navigationElement);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        String url = extras.getString(EXTRA_TABLES_URL);
        String subtitle = extras.getString(EXTRA_SUBTITLE);
        String date = extras.getString(EXTRA_DATE);
        // -1 marks a missing presenter type, and onCreate rejects it further down.
        int presenterType = extras.getInt(EXTRA_PRESENTER_TYPE, -1);
        title = extras.getString(EXTRA_TITLE);
        setLatestTable = extras.getBoolean(EXTRA_SET_LATEST_TABLE);
        navigationElement = (NavigationElement) extras.getSerializable(EXTRA_NAVIGATION_ELEMENT);
        // -999 means no status bar colour was passed
        int statusBarColor = extras.getInt(EXTRA_STATUS_BAR_COLOR, -999);

        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class runs its own creation steps.
        ComponentProvider.get(getApplicationContext())
                .plus(new TablesContainerModule(this, this, url, navigationElement)).inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tables_container);

        // setStatusBarColor exists only from Lollipop on, so the colour is set only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarColor == -999) {
                this.getWindow().setStatusBarColor(ResourcesCompat.getColor(this.getResources(), R.color.tables_container_activity_status_bar_color, null));
            } else {
                this.getWindow().setStatusBarColor(statusBarColor);
            }
        }
        ButterKnife.bind(this);

        titleTextView.setText(title);
        // A missing or empty subtitle or date hides its view instead of showing blank text.
        if (subtitle != null && !subtitle.isEmpty()) {
            subtitleTextView.setText(subtitle);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }
        if (date != null && !date.isEmpty()) {
            dateTextView.setText(date);
        } else {
            dateTextView.setVisibility(View.GONE);
        }

        // A missing presenter type stops creation with an exception before any presenter is looked
        // up.
        if (presenterType == -1) {
            throw new IllegalStateException("You must set a TABLE_PRESENTER type");
        }
        presenter = presenters.get(presenterType);

        setupToolbar();
        setBadDataText();
        tintProgressBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    public void setupToolbar() {
        toolbar.setBackgroundColor(ThemeColors.primaryColor);
        a(toolbar);
        o_().a("");
        o_().b(true);
    }

    @Override
    public void showTabs(List<? extends TableUrlProvider> segments) {
        errorScreens.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // Titles and URLs are collected in the same order, so index i in both lists describes
        // segment i for the pager adapter.
        for (TableUrlProvider tableUrlProvider : segments) {
            urls.add(tableUrlProvider.getTableUrl());
            titles.add(tableUrlProvider.getTableTitle());
        }
        // More than three segments make the tabs scroll: 4 segments give MODE_SCROLLABLE and 3
        // give MODE_FIXED.
        if (segments.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        final TablesPagerAdapter pagerAdapter = new TablesPagerAdapter(getSupportFragmentManager(), titles, urls);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        // The presenter picks the starting tab from the latest-table flag, the navigation element
        // and the segments; the flag is then written back to the intent as false, so later reads
        // of it no longer ask for the latest table.
        tabLayout.getTabAt(presenter.getInitialTabPosition(setLatestTable, navigationElement, segments)).select();
        getIntent().putExtra(EXTRA_SET_LATEST_TABLE, false);
        tabStyler.styleTabs(getContext(), tabLayout);

        // The listener is added after the first selection, so that selection is neither tracked
        // nor stored in the navigation element.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                screenNavigator.setTabSelected(tabLayout, tab.getPosition(), true);
                Fragment page = pagerAdapter.getFragment(tab.getPosition());
                // Pages that are BaseFragments are told they were selected, which lets a
                // TableFragment showing its reconnect screen reload.
                if (page instanceof BaseFragment) {
                    ((BaseFragment) page).onFragmentSelected();
                }
                // navigationElement must be non-null here; the selected position is stored as the
                // activeTab attribute and the element is put back into the intent.
                tracker.trackTabSelected(navigationElement, title, tab.getText().toString());
                navigationElement.getAttributes().put("activeTab", String.valueOf(tab.getPosition()));
                getIntent().putExtra(EXTRA_NAVIGATION_ELEMENT, navigationElement);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                screenNavigator.setTabSelected(tabLayout, tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // No implementation required
            }
        });
    }

    @Override
    public boolean r_() {
        onBackPressed();
        return super.r_();
    }

    @Override
    public void showNetworkError() {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(2);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void showReconnect() {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(3);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public String getSelectedTabTitle() {
        // Reads the tab at the pager's current item, and returns null when there is no such tab or
        // it has no text.
        TabLayout.Tab activeTab = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (activeTab != null) {
            CharSequence activeTabTitle = activeTab.getText();
            if (activeTabTitle != null) {
                return activeTabTitle.toString();
            }
        }
        return null;
    }

    @Override
    public String getTablesTitle() {
        return title;
    }

    @OnClick(R.id.reconnectButton)
    public void onReconnectButtonClick() {
        // Unlike TableFragment, this leaves reconnecting entirely to the presenter and does not
        // switch the flipper first.
        presenter.reconnect();
    }

    private void setBadDataText() {
        String tableName = getString(R.string.bad_data_tables_description);
        // The same placeholder substitution as in TableFragment, but with the description for the
        // whole set of tables.
        String subtitle = getString(R.string.bad_data_msg).replace("{content_name}", tableName);
        badDataSubheading.setText(subtitle);
    }

    private void tintProgressBar() {
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void hideError() {
        // Only hides the flipper; tab and pager visibility are set by showTabs.
        errorScreens.setVisibility(View.GONE);
    }

    @Override
    public Snackbar createSnackbar(SnackbarFactory snackbarFactory) {
        // HostActivity callers, such as TableFragment.showSnackbar, get snackbars built against
        // this activity's coordinator layout.
        return new SnackbarBuilder(this).build(layout, snackbarFactory);
    }

    @Override
    public Context getContext() {
        // The activity is its own context, and is used for tab styling and the progress bar tint.
        return this;
    }
}
