/*
 * Hosts a set of tables as tabs on a pager and uses one TablesPresenter, picked from an injected
 * SparseArray by the type passed to newInstance. onCreateView must run first because it reads the
 * navigation element from the arguments and injects the fields; onViewCreated then uses that
 * element for the sports tag and picks the presenter. The presenter is started in onResume and
 * stopped in onPause and onDestroyView, and it answers through the view methods: showTables builds
 * the pager, and the error methods switch the ViewFlipper's child and hide the tabs. The selected
 * tab position is written back into the navigation element's attributes so a later showTables can
 * reopen that tab.
 */
package com.welravel.sportnews.feature.tables.container;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.analytics.tracking.AnalyticsTracker;
import com.welravel.sportnews.feature.tables.injection.TablesModule;
import com.welravel.sportnews.feature.tables.model.TableUrlProvider;
import com.welravel.sportnews.feature.tables.network.models.Competition;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.navigation.NestedViewPagerView;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.host.HostActivity;
import com.sdc.apps.utils.InputValidator;

import it.sky.skysport.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TablesContainerFragment extends BaseFragment implements TablesContainerContract.View {

    /**
     * Argument key for the presenter type; onViewCreated reads it with -1 standing for a missing
     * value.
     */
    private static final String TABLE_PRESENTER = "presenter_type";

    /**
     * Injected tracker; the tab listener reports each selected tab to it.
     */
    @Inject AnalyticsTracker tablesPresenter;

    /**
     * Presenters keyed by presenter type; onViewCreated takes the one that matches the argument.
     */
    @Inject SparseArray<TablesPresenter> presenters;

    /**
     * Injected object whose applyTabStyle is run on the tab layout after the tabs are built and
     * again on each tab selection.
     */
    @Inject InputValidator tabStyler;

    /**
     * Presenter chosen in onViewCreated; every lifecycle call and every retry goes to it.
     */
    TablesPresenter currentPresenter;

    private NavigationElement navElement;

    private TablesPagerAdapter pagerAdapter;

    /**
     * Sports tag taken from the parent navigation element or from saved state; when it is null,
     * showTables uses each provider's own URL.
     */
    private String sportsTag;

    @BindView(R.id.tabs_tables) TabLayout tabLayout;

    @BindView(R.id.tables_viewpager) NestedViewPagerView tablesViewpager;

    @BindView(R.id.error_screen_flipper) ViewFlipper errorScreens;

    @BindView(R.id.bad_data_subheading) SkyTextView badDataSubheading;

    @BindView(R.id.loading_progress_bar) ProgressBar loadingProgressBar;

    /**
     * Puts the navigation element, as a Serializable, and the presenter type into the arguments,
     * so both survive recreation of the fragment.
     */
    public static TablesContainerFragment newInstance(NavigationElement element, int presenterType) {
        TablesContainerFragment fragment = new TablesContainerFragment();
        Bundle b = new Bundle();
        b.putSerializable("NAV_ELEMENT", element);
        b.putInt(TABLE_PRESENTER, presenterType);
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick(R.id.reconnectButton) public void onReconnectButtonClick() {
        retryLoading();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The element is read here rather than in onViewCreated because the injected module needs
        // both its link and the element itself.
        navElement = (NavigationElement) getArguments().get("NAV_ELEMENT");

        ComponentProvider.from(getContext().getApplicationContext())
                         .plus(new TablesModule((HostActivity) getActivity(), this, navElement.getLink(), navElement))
                         .inject(this);

        return getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark)
                .inflate(R.layout.fragment_tables, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int presenterType = getArguments().getInt(TABLE_PRESENTER, -1);

        // On first creation the tag comes from the parent element. After recreation the saved
        // value is used, which is null if none was stored.
        if (savedInstanceState == null) {
            sportsTag = navElement.getParent().getTag();
        } else {
            sportsTag = savedInstanceState.getString("sports_tag");
        }

        // A -1 means no type was supplied through the arguments, so the fragment refuses to
        // continue.
        if (presenterType == -1) {
            throw new IllegalStateException("You must set a TABLE_PRESENTER type");
        }
        currentPresenter = presenters.get(presenterType);

        showBadDataMessage();
        tintProgressBar();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Keeps the tag so that onViewCreated can restore it without reading the parent element
        // again.
        outState.putString("sports_tag", sportsTag);
        super.onSaveInstanceState(outState);
    }

    @Override public void onResume() {
        super.onResume();

        currentPresenter.start();

    }

    @Override public void onPause() {
        super.onPause();
        currentPresenter.stop();
    }

    @Override
    public void showTables(List<? extends TableUrlProvider> tables) {
        // Clears any error screen and shows the tabs and pager, then builds one title and one URL
        // per provider, in list order.
        errorScreens.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tablesViewpager.setVisibility(View.VISIBLE);

        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();

        for (TableUrlProvider t : tables) {
            // Without a sports tag the provider supplies its own URL. Otherwise the URL is built
            // from a fixed score-centre league-table format using the tag and the competition id,
            // which requires each provider to be a Competition.
            if (sportsTag == null) {
                urls.add(t.getTableUrl());
            } else {
                urls.add(String.format("http://scores.example/api/score-centre/v1/%s/competition/league-tables/%s", sportsTag,
                        ((Competition)t).getId()));
            }
            titles.add(t.getTableTitle());
        }

        // Each call builds a new adapter, and setupWithViewPager links the tabs to it.
        pagerAdapter = new TablesPagerAdapter(getChildFragmentManager(), titles, urls);
        tablesViewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(tablesViewpager, true);
        // activeTab holds a position as text; for example "2" opens the third tab without
        // animation. The position is restored before the listener is added, so on a first call the
        // restore is not tracked.
        if (navElement.getAttributes().containsKey("activeTab")) {
            tablesViewpager.setCurrentItem(Integer.parseInt(navElement.getAttributes().get("activeTab")), false);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        tabStyler.applyTabStyle(getContext(), tabLayout);
    }

    /**
     * Resets the flipper to its first child and then asks the presenter to load again. Both the
     * reconnect button and onFragmentSelected call this.
     */
    private void retryLoading() {
        errorScreens.setDisplayedChild(0);
        currentPresenter.load();
    }

    private void showBadDataMessage() {
        // Fills the {content_name} placeholder of the general bad-data message with the tables
        // description.
        String description = getString(R.string.bad_data_tables_description);
        String badDataSubheadingText = getString(R.string.bad_data_msg).replace("{content_name}",
                description);
        badDataSubheading.setText(badDataSubheadingText);
    }

    private void tintProgressBar() {
        // Tints the indeterminate spinner with the progress_bar colour and skips the step when the
        // bar has no indeterminate drawable.
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            loadingProgressBar.getIndeterminateDrawable()
                              .setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar),
                                      PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // errorScreens is null before the views are bound and after they are cleared, so selecting
        // the fragment at those times does nothing.
        if (errorScreens != null) {
            if (errorScreens.getDisplayedChild() == 3) {
                //Only retry loading when the bad data error is shown
                retryLoading();
            }
        }
    }

    /**
     * Hides only the flipper; the tabs and pager keep the visibility they already had.
     */
    @Override public void hideError() {
        errorScreens.setVisibility(View.GONE);
    }

    /**
     * Child 2 is the network error. Child 3, used below, is the bad data error, and onFragmentSelected
     * checks for it.
     */
    @Override public void showNetworkError() {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(2);
        // Tabs and pager are hidden so that only the error screen shows; showTables makes them
        // visible again.
        tabLayout.setVisibility(View.GONE);
        tablesViewpager.setVisibility(View.GONE);
    }

    @Override public void showBadDataError() {
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(3);
        tabLayout.setVisibility(View.GONE);
        tablesViewpager.setVisibility(View.GONE);
    }

    @Override public String getCurrentTabName() {
        // Looks up the tab at the pager's current position. Returns null when there is no such tab
        // or the tab has no text.
        TabLayout.Tab tab = tabLayout.getTabAt(tablesViewpager.getCurrentItem());
        if (tab != null) {
            CharSequence tabText = tab.getText();
            if (tabText != null) {
                return tabText.toString();
            }
        }
        return null;
    }

    @Override public String getTitle() {
        return navElement.getTitle();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The presenter is stopped here as well as in onPause.
        currentPresenter.stop();

    }

    /**
     * On selection it restyles the tabs, tells the child fragment it was selected, tracks the tab
     * name and stores the tab position under activeTab.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) {
            tabStyler.applyTabStyle(getContext(), tabLayout);

            // The child is fetched from the adapter by tab position, and only BaseFragment
            // children receive the onFragmentSelected callback.
            Fragment child = pagerAdapter.getFragment(tab.getPosition());
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).onFragmentSelected();
            }

            tablesPresenter.trackTabSelected(navElement, tab.getText().toString());
            //Store the selected tab so it can be restored when the tables are shown again
            navElement.getAttributes()
                      .put("activeTab", String.valueOf(tab.getPosition()));
        }

        @Override public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
