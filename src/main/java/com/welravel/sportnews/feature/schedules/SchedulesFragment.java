/*
 * Shows a list of sport schedule events and acts as the view for a schedules presenter.
 * onCreateView reads the navigation element from the arguments and builds a dependency-injection
 * module from its link, which supplies the presenter, adapter, formatter and typeface helper. The
 * presenter is started in onResume and stopped in onPause, and it calls back into the show*
 * methods. Those methods switch between the list and the error flipper, whose children 2 and 3
 * hold the network and server error screens. Pull-to-refresh, the reconnect button and network
 * reconnection all go through retry, and tapping an event opens a detail activity chosen by the
 * event's class.
 */
package com.welravel.sportnews.feature.schedules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.feature.match_play.MatchPlayContainerActivity;
import com.welravel.sportnews.feature.schedules.di.SchedulesModule;
import com.welravel.sportnews.feature.schedules.network.model.ScheduleEvent;
import com.welravel.sportnews.feature.schedules.network.model.f1.F1Event;
import com.welravel.sportnews.feature.schedules.network.model.golf.GolfEvent;
import com.welravel.sportnews.feature.tables.container.TablesContainerActivity;
import com.welravel.sportnews.utils.DateFormatter;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;
import com.sdc.apps.ui.snackbar.HostActivity;
import com.sdc.apps.ui.snackbar.SnackbarFactory;
import com.sdc.apps.utils.CustomTypefaceSpan;

import it.sky.skysport.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SchedulesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SchedulesContract.View, ScheduleItemListener {

    @Inject
    SchedulesContract.Presenter presenter;

    @Inject
    SchedulesAdapter adapter;

    @Inject
    protected HostActivity activity;

    @Inject
    DateFormatter dateFormatter;

    @Inject
    TypefaceProvider typefaceHelper;

    @BindView(R.id.schedules_recyclerView)
    RecyclerView schedulesRecyclerView;

    @BindView(R.id.schedules_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;

    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;

    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;

    private NavigationElement navigationElement;

    private Snackbar snackbar;

    @NonNull
    public static SchedulesFragment newInstance(@NonNull final NavigationElement navigationElement,
                                                @NonNull final Bundle args) {
        // The navigation element is written into the caller's own bundle, so the same Bundle
        // object passed in becomes the fragment's arguments. onCreateView depends on this key
        // being present.
        args.putSerializable("NAV_ELEMENT", navigationElement);
        final SchedulesFragment fragment = new SchedulesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.reconnectButton)
    public void onReconnectButtonClick() {
        retry();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the fragment is not created through newInstance, getArguments() returns null and this
        // line fails.
        navigationElement = (NavigationElement) getArguments().get("NAV_ELEMENT");
        // Injection runs before inflation, so presenter and adapter are already set when
        // onViewCreated attaches the adapter. The fragment is passed as both the contract view and
        // the item listener.
        ComponentProvider.getAppComponent(getContext().getApplicationContext())
                .plus(new SchedulesModule((HostActivity) getActivity(), this, navigationElement.getLink(), this)).inject(this);
        // The inflater is themed with one of the two flavoured styles before the layout is
        // inflated.
        return getThemedInflater(inflater, R.style.FlavouredAppTheme, R.style.FlavouredAppThemeDark).inflate(R.layout.fragment_schedules, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of the @BindView fields below; until then they are
        // null.
        ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);
        schedulesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        schedulesRecyclerView.setAdapter(adapter);
        // The list starts empty and stays empty until the presenter calls showSchedules.
        adapter.setEvents(Collections.emptyList());
        setBadDataSubheading();
        applyProgressBarColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    private void setBadDataSubheading() {
        // The "{content_name}" placeholder token in the message is replaced with the webpage
        // description string.
        String badDataText = getString(R.string.bad_data_msg).replace("{content_name}",
                getString(R.string.bad_data_webpage_description));
        badDataSubheading.setText(badDataText);
    }

    private void applyProgressBarColor() {
        // The null check skips tinting when the bar has no indeterminate drawable. SRC_ATOP
        // recolours only the drawable's existing pixels.
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), PorterDuff.Mode.SRC_ATOP);

        }
    }

    /**
     * Any snackbar is dismissed first so it doesn't stay over a fresh load. Moving the flipper off
     * children 2 and 3 means a later reconnect won't trigger a second retry.
     */
    private void retry() {
        dismissSnackbar();
        errorScreens.setDisplayedChild(0);
        presenter.loadSchedules(true);
    }

    @Override
    public void onNetworkReconnected() {
        super.onNetworkReconnected();
        // Reload automatically when the error screen at index 2 or 3 is showing
        if (errorScreens != null && (errorScreens.getDisplayedChild() == 2 || errorScreens.getDisplayedChild() == 3)) {
            retry();
        }
    }

    @Override
    public void showSchedules(List<ScheduleEvent> schedules, int indexOfHeader) {
        // A detached fragment has no context, so late results from the presenter are dropped.
        if (getContext() == null) {
            return;
        }
        errorScreens.setVisibility(View.GONE);

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        schedulesRecyclerView.setVisibility(View.VISIBLE);
        adapter.setEvents(schedules);
        adapter.f();
        // Stops any pull-to-refresh spinner, whether the load came from a swipe or from retry.
        swipeRefreshLayout.setRefreshing(false);
        schedulesRecyclerView.a(indexOfHeader);
    }

    @Override
    public void showContent() {
        // Unlike showSchedules, this leaves the recycler view's visibility and the adapter's data
        // as they are.
        errorScreens.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showSnackbar(SnackbarFactory snackbarFactory) {
        swipeRefreshLayout.setRefreshing(false);
        // The reference is kept so that retry can dismiss this snackbar before the next load.
        snackbar = activity.displaySnackbar(snackbarFactory);
    }

    @Override
    public void showNetworkError() {
        errorScreens.setVisibility(View.VISIBLE);
        // Like child 3, this screen is retried automatically by onNetworkReconnected.
        errorScreens.setDisplayedChild(2);
        schedulesRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showServerError() {
        errorScreens.setVisibility(View.VISIBLE);
        // Same layout changes as showNetworkError; only the displayed flipper child differs.
        errorScreens.setDisplayedChild(3);
        schedulesRecyclerView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        retry();
    }

    private void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            // Clearing the reference makes repeated calls do nothing.
            snackbar = null;
        }
    }

    @Override
    public void onEventClick(ScheduleEvent scheduleEvent) {
        // The colour is read from the element's grandparent, two levels up the navigation tree. An
        // empty or missing value falls back to the sentinel, while a malformed one makes
        // Color.parseColor throw.
        String sportColor = navigationElement.getParent().getParent().getAttribute("sportColor");
        // -999 stands for "no sport colour"
        int selectedSportColor = sportColor != null && !sportColor.isEmpty() ? Color.parseColor(sportColor) : -999;
        // Events with status 0 or 4 don't open a detail screen
        if (scheduleEvent.getTypeOfStatus() == 0 ||
                scheduleEvent.getTypeOfStatus() == 4) {
            return;
        }

        // Only F1 and golf events open anything; any other ScheduleEvent subtype is ignored.
        if (scheduleEvent instanceof F1Event) {
            F1Event f1Event = (F1Event) scheduleEvent;
            // The API URL is built from the event guid and the year of its start date, as returned
            // by dateFormatter.getYear.
            startActivity(TablesContainerActivity.a(getContext(), f1Event.getName().getShort(),
                    f1Event.getCircuit().getName().getFull(),
                    dateFormatter.formatDateRange(f1Event.getDate().getStart(), f1Event.getDate().getEnd()),
                    String.format("http://api.sports.example/api/sports-app/v1/f1/grandprix/%s/%s", f1Event.getGuid(),
                            String.valueOf(dateFormatter.getYear(f1Event.getDate().getStart()))), 1,
                    true, navigationElement, selectedSportColor));
        } else if (scheduleEvent instanceof GolfEvent) {
            GolfEvent golfEvent = (GolfEvent) scheduleEvent;
            // Any golf type other than "stroke-play" takes this branch and goes to the match-play
            // screen.
            if (!golfEvent.getType().equals("stroke-play")) {
                // Only the first child element whose eventType is "match-play" is used. If no
                // child matches, the tap does nothing.
                for (NavigationElement n : navigationElement.getItems()) {
                    if (n.getAttribute("eventType").equals("match-play")) {
                        startActivity(MatchPlayContainerActivity.a(getContext(),
                                golfEvent.getEventName(), golfEvent.formatDateSchedulesList(),
                                golfEvent.getStatus().getDescription(),
                                String.valueOf(golfEvent.getId()), n));
                        break;
                    }
                }
            } else {
                // Stroke-play golf passes an empty status string, whereas F1 passes a formatted
                // date range.
                startActivity(TablesContainerActivity.a(getContext(),
                        golfEvent.getEventName(),
                        golfEvent.formatDateSchedulesList(),
                        "",
                        String.valueOf(golfEvent.getId()), 2, false, navigationElement, selectedSportColor));
            }
        }
    }

    @Override
    public SpannableStringBuilder buildWinnerText(String winnerName) {
        CustomTypefaceSpan boldTypeface = new CustomTypefaceSpan(typefaceHelper.getTypeface(getContext(), Typeface.BOLD));
        SpannableStringBuilder winnerTextBuilder = new SpannableStringBuilder();
        Context context = getContext();
        // Without a context the label is skipped and the result is only the winner name.
        if (context != null) {
            winnerTextBuilder.append(context.getString(R.string.winner));
        }
        winnerTextBuilder.append(winnerName);
        // The span starts at length minus the name length, so only the name is bold. For example,
        // with a 7-character label and the name "Rose", the span covers 7 to 11.
        winnerTextBuilder.setSpan(boldTypeface, winnerTextBuilder.length() - winnerName.length(),
                winnerTextBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return winnerTextBuilder;
    }
}
