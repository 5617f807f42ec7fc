/*
 * Hosts the team chooser screen. onCreate injects dependencies, reads the chosen followable id and
 * navigation element from the intent, sets up the toolbar and adds one MyTeamsFragment under a
 * fixed tag. Up and Back both close the screen with a slide-down animation and track the
 * navigation element when one was passed; Back first lets the fragment consume the press. The
 * notifier runs only between onResume and onPause. setPageTitle, showTeamMessage and
 * showSlotsFullMessage are the public entry points for updating the title and showing snackbars in
 * snackBarLayout.
 */
package com.welravel.sportnews.feature.my_teams;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.tracker.AnalyticsTracker;
import com.welravel.sportnews.common.BaseActivity;
import com.welravel.sportnews.feature.my_teams.injection.MyTeamsModule;
import com.welravel.sportnews.injection.ComponentProvider;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.utils.ActivityUtils;

import it.sky.skysport.R;

import javax.inject.Inject;

public class MyTeamsActivity extends BaseActivity {

    /**
     * Records the chosen followable and tracks navigation when the screen is left.
     */
    @Inject
    protected AnalyticsTracker presenter;
    @Inject
    protected SnackbarNotifier notifier;

    @BindView(R.id.snackbarLayout)
    CoordinatorLayout snackBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pageTitle)
    SkyTextView pageTitle;
    @BindView(R.id.content_placeholder)
    View contentPlaceholder;

    private NavigationElement navigationElement;
    private String followableId;

    MyTeamsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter and notifier are already set when the
        // lines below use them.
        ComponentProvider.getAppComponent(getApplicationContext()).plus(new MyTeamsModule()).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myteams_chooser);

        // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),
                    R.color.my_sky_sports_activity_status_bar_color, null));
        }

        if (getIntent().getExtras() != null) {
            // The id is also forwarded to the fragment in addFragment. It stays null when the
            // intent carries no extras.
            followableId = getIntent().getStringExtra("followableChosen");
            presenter.setFollowableChosen(followableId);
        }

        if (getIntent() != null) {
            // May be null. Every tracking call in this class checks it before use.
            navigationElement = (NavigationElement) getIntent().getSerializableExtra("NAV_ELEMENT");
        }
        ActivityUtils.getTransitionBundle(this);
        setupToolbar();
        addFragment();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityCompat.finishAfterTransition(this);
                if (navigationElement != null) {
                    presenter.trackNavigation(navigationElement, 0);
                }
                // Replaces the default exit animation with a slide-down. It follows the finish
                // request so that it applies to this exit.
                overridePendingTransition(R.anim.do_not_move, R.anim.slide_down);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start and stop are paired with resume and pause, so snackbar handling is active only
        // while the screen is in the foreground.
        notifier.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifier.stop();
    }

    public void setPageTitle(String name) {
        pageTitle.setText(name);
    }

    private void addFragment() {
        // After a configuration change the fragment manager restores the fragment under its tag.
        // Returning here reuses it instead of adding a second copy.
        fragment = (MyTeamsFragment) getSupportFragmentManager().findFragmentByTag(MyTeamsFragment.TAG);
        if (fragment != null) {
            return;
        }
        MyTeamsFragment myTeamsFragment = MyTeamsFragment.newInstance();
        Bundle bundle = new Bundle();
        // followableId may be null here when the intent had no extras.
        bundle.putString("followableChosen", followableId);
        myTeamsFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.do_not_move, R.anim.do_not_move);
        transaction.add(R.id.content_placeholder, myTeamsFragment, MyTeamsFragment.TAG);
        // commitNow runs synchronously, which is why the lookup on the next line already finds the
        // fragment.
        transaction.commitNow();
        fragment = (MyTeamsFragment) fragmentManager.findFragmentByTag(MyTeamsFragment.TAG);
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyTeamsFragment chooserFragment = (MyTeamsFragment) fragmentManager.findFragmentByTag(MyTeamsFragment.TAG);
        // handleBackPressed returning true means the fragment consumed the press and the screen
        // stays open without tracking or animation.
        if (!chooserFragment.handleBackPressed()) {
            super.onBackPressed();
            if (navigationElement != null) {
                presenter.trackNavigation(navigationElement, 0);
            }
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_down);
        }
    }

    public void showTeamMessage(String team, int messageId) {
        // Replaces every {team} placeholder in the message resource with the team name, e.g.
        // "{team} added" with "Team A" gives "Team A added".
        String message = getString(messageId).replace("{team}", team);
        notifier.showTeamSnackbar(this, snackBarLayout, message, team);
    }

    public void showSlotsFullMessage() {
        String message = getString(R.string.my_teams_full_slots);
        notifier.showSnackbar(this, snackBarLayout, message);
    }
}
