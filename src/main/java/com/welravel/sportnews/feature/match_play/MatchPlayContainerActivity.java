/*
 * Shows a golf match-play list screen: createIntent packs a title, subtitle, date, feed URL and a
 * NavigationElement into extras, and onCreate reads them back. onCreate then builds a
 * MatchPlayModule around this activity with the URL and element, injects the presenter, adapter
 * and helpers, and fills the header views. The presenter is subscribed in onResume and
 * unsubscribed in onPause; in between it drives the screen through showMatchPlays,
 * showErrorScreen, showEmptyScreen and showSnackbar. Pull-to-refresh and the reconnect button both
 * ask the presenter to reload, and the snackbar field holds the message on screen so the next
 * result can dismiss it.
 */
package com.welravel.sportnews.feature.match_play;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.match_play.injection.MatchPlayModule;
import com.welravel.sportnews.feature.match_play.network.model.MatchPlay;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.navigation.theme.ThemeColors;
import com.welravel.sportnews.utils.snackbar.SnackbarBuilder;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.snackbar.HostActivity;
import com.sdc.apps.ui.snackbar.SnackbarFactory;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public class MatchPlayContainerActivity extends BaseActivity implements AdController.MatchPlayView, HostActivity
{

    /**
     * Extra keys shared by createIntent and onCreate; a value written under one key must be read
     * back under the same key, otherwise the read returns null.
     */
    private static final String URL = "url";
    private static final String SUBTITLE = "subtitle";
    private static final String DATE = "date";
    private static final String TITLE = "title";
    private static final String NAVIGATION_ELEMENT = "navigation_element";
    /**
     * Builds the messages for showSnackbar; separately, the activity implements HostActivity
     * itself through createSnackbar, which builds on the CoordinatorLayout.
     */
    @Inject
    HostActivity snackbarFactory;
    @Inject
    MatchPlayPresenter matchPlayPresenter;
    @Inject
    MatchPlayAdapter adapter;
    @Inject
    AnalyticsTracker dataSource;

    @BindView(R.id.title)
    SkyTextView titleTextView;

    @BindView(R.id.subtitle)
    SkyTextView subtitleTextView;

    @BindView(R.id.date)
    SkyTextView dateTextView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.results_activity)
    CoordinatorLayout layout;

    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;

    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;

    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;

    @BindView(R.id.swipeRefreshLayoutFixtures)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The snackbar currently on screen, or null; kept so dismissSnackbar can close it when data
     * arrives or a refresh starts.
     */
    private Snackbar snackbar;

    public static Intent createIntent(Context context, String title, String subtitle, String date, String url,
                                      NavigationElement navigationElement)
    {
        Intent intent = new Intent(context, MatchPlayContainerActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(SUBTITLE, subtitle);
        intent.putExtra(DATE, date);
        intent.putExtra(URL, url);
        intent.putExtra(NAVIGATION_ELEMENT, navigationElement);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // recover data from extras
        Bundle extras = getIntent().getExtras();
        // Expects the extras written by createIntent: with no extras at all, getExtras returns
        // null and these reads throw, while a single missing key just yields null.
        String url = extras.getString(URL);
        String subtitle = extras.getString(SUBTITLE);
        String date = extras.getString(DATE);
        String title = extras.getString(TITLE);
        NavigationElement navigationElement = (NavigationElement) extras.getSerializable(NAVIGATION_ELEMENT);

        //inject dependencies
        ComponentProvider.getComponent(getApplicationContext())
                .plus(new MatchPlayModule(this, this, url, navigationElement))
                .inject(this);

        // Injection runs before super.onCreate, so injected fields are already set when the base
        // class's onCreate runs; views can only be bound once setContentView has inflated them,
        // which is why ButterKnife.bind comes after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchplay_container);
        ButterKnife.bind(this);

        titleTextView.setText(title);

        // An absent or empty subtitle hides the view with GONE, so it takes no room in the layout
        // rather than leaving a blank line; the date below follows the same rule.
        if (subtitle != null && !subtitle.isEmpty())
        {
            subtitleTextView.setText(subtitle);
        }
        else
        {
            subtitleTextView.setVisibility(View.GONE);
        }

        if (date != null && !date.isEmpty())
            dateTextView.setText(date);
        else
            dateTextView.setVisibility(View.GONE);

        setupToolbar();
        setupBadDataMessage();
        tintLoadingProgressBar();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Subscribing here and unsubscribing in onPause limits the presenter's work to the time
        // the screen is in the foreground; setupRecyclerView then installs a new
        // LinearLayoutManager, the refresh listener and the adapter on every resume.
        matchPlayPresenter.subscribe();
        setupRecyclerView();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        matchPlayPresenter.unsubscribe();
    }

    public void setupToolbar()
    {
        toolbar.setBackgroundColor(ThemeColors.primaryColor);
        a(toolbar);
        o_().a("");
        o_().b(true);
    }

    @Override
    public void showMatchPlays(List<MatchPlay> matchPlays)
    {
        dismissSnackbar();
        errorScreens.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setMatchPlays(matchPlays);
        adapter.f();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean r_()
    {
        onBackPressed();
        return super.r_();
    }

    @Override
    public void showErrorScreen()
    {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(2);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyScreen()
    {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(3);
        recyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.reconnectButton)
    public void onReconnectButtonClick()
    {
        // Reloads with the same false argument as pull-to-refresh, but unlike refreshFixtures it
        // leaves the snackbar and the flipper's current child as they are.
        matchPlayPresenter.loadMatchPlays(false);
    }

    private void setupBadDataMessage()
    {
        // Fills the placeholder in the generic bad-data message with the fixtures description;
        // String.replace swaps every occurrence, and a message without the placeholder is shown
        // unchanged.
        String contentName = getString(R.string.bad_data_fixtures_description);
        String badDataMessage = getString(R.string.bad_data_msg);
        String messageToDisplay = badDataMessage.replace("{content_name}", contentName);
        badDataSubheading.setText(messageToDisplay);
    }

    private void tintLoadingProgressBar()
    {
        // The tint is applied only when the bar has an indeterminate drawable; SRC_ATOP paints the
        // colour over the drawable's existing pixels, so its shape is kept.
        if (loadingProgressBar.getIndeterminateDrawable() != null)
            loadingProgressBar.getIndeterminateDrawable().
                    setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showSnackbar(SnackbarFactory snackbarFactory)
    {
        swipeRefreshLayout.setRefreshing(false);
        this.snackbar = this.snackbarFactory.createSnackbar(snackbarFactory);
    }

    @Override
    public Snackbar createSnackbar(SnackbarFactory snackbarFactory)
    {
        // HostActivity implementation: builds the snackbar on the CoordinatorLayout root through
        // SnackbarBuilder.
        return new SnackbarBuilder(this).build(layout, snackbarFactory);
    }

    public Context getContext()
    {
        // Returns this activity; tintLoadingProgressBar uses it to resolve the colour resource.
        return this;
    }

    public void setupRecyclerView()
    {
        LinearLayoutManager sectionLayoutManager = new LinearLayoutManager(this);

        swipeRefreshLayout.setOnRefreshListener(this::refreshFixtures);
        recyclerView.setLayoutManager(sectionLayoutManager);

        recyclerView.setAdapter(adapter);
    }

    private void refreshFixtures()
    {
        // Pull-to-refresh handler: clears the current snackbar, switches the flipper back to its
        // first child and asks the presenter to load again.
        dismissSnackbar();
        errorScreens.setDisplayedChild(0);
        matchPlayPresenter.loadMatchPlays(false);
    }

    private void dismissSnackbar()
    {
        // Setting the field to null after dismiss makes repeated calls harmless: a second call
        // finds null and does nothing.
        if (snackbar != null)
        {
            snackbar.dismiss();
            snackbar = null;
        }
    }

}
