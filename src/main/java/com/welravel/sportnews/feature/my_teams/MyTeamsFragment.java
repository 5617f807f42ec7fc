/*
 * Runs the team-chooser screen: a list of followable items driven by an injected presenter, with a
 * search action, error pages and a background panel that slides or fades over the list. onResume
 * reads the followable type from the arguments, hands it to the presenter and subscribes; onPause
 * unsubscribes. The presenter calls back through the View2 methods to fill the list, reveal the
 * search menu, animate the list background and show error pages. Navigation requests go to the
 * hosting MyTeamsActivity, and selection and follow events are forwarded to the presenter.
 */
package com.welravel.sportnews.feature.my_teams;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.welravel.sportnews.di.ComponentProvider;
import com.welravel.sportnews.feature.my_teams.di.TypefaceUtils;
import com.welravel.sportnews.feature.my_teams.network.models.BaseFollowedItem;
import com.welravel.sportnews.feature.my_teams.network.models.FollowedTeam;
import com.sdc.apps.ui.BaseFragment;
import com.sdc.apps.ui.SkyTextView;
import com.sdc.apps.ui.TypefaceProvider;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public class MyTeamsFragment extends BaseFragment implements MyTeamsContract.View2 {

    public static final String TAG = "MyTeamsFragment";

    /**
     * Injected fields are null until onCreateView runs the component's inject call, so nothing may
     * use them before that.
     */
    @Inject
    protected MyTeamsContract.Presenter presenter;
    @Inject
    protected MyTeamsAdapter adapter;
    @Inject
    protected LinearLayoutManager layoutManager;
    @Inject
    TypefaceProvider typefaceProvider;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.my_teams_chooser_layout)
    RelativeLayout layout;
    @BindView(R.id.root_background)
    View rootBackground;
    @BindView(R.id.list_background)
    View listBackground;
    @BindView(R.id.error_screen_flipper)
    ViewFlipper errorScreens;
    @BindView(R.id.bad_data_subheading)
    SkyTextView badDataSubheading;
    @BindView(R.id.loading_progress_bar)
    ProgressBar loadingProgressBar;

    /**
     * Set only once the options menu is created, which happens only after showSearchMenu enables
     * the menu; it stays null before then.
     */
    private SearchView searchView;

    public static MyTeamsFragment newInstance() {
        return new MyTeamsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The menu starts hidden; showSearchMenu later enables it, which makes the system call
        // onCreateOptionsMenu.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here, before inflation, so presenter, adapter and layoutManager are
        // ready when onViewCreated uses them; the fragment itself is handed to the TypefaceUtils
        // module.
        ComponentProvider.getComponent(getContext().getApplicationContext())
                .plus(new TypefaceUtils(this, null))
                .inject(this);
        return inflater.inflate(R.layout.fragment_my_teams_chooser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecyclerView();
        setBadDataText();
        tintProgressBar();

        // The list's measured width is zero until the first layout pass, so the off-screen offset
        // has to wait for this callback.
        final ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the block run once, not on every later
                    // layout pass.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Once laid out, move the list background off-screen and hide it unless it should be shown
                    if (!presenter.isListBackgroundVisible()) {
                        // Shifting by the full list width puts the panel just off the right edge,
                        // e.g. 1080 px wide gives translationX 1080, which is where the slide-in
                        // animation starts.
                        listBackground.setTranslationX(recyclerView.getMeasuredWidth());
                        listBackground.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_my_teams, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
            // Integer.MAX_VALUE lets the expanded search field fill the whole toolbar width.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.my_teams_search_query_hint));
                searchView.setContentDescription(getString(R.string.my_teams_search_view_cd));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Each keystroke starts a search, so results update while typing, not only
                        // on submit.
                        presenter.search(newText);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        presenter.search(query);
                        return true;
                    }
                });
                searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        presenter.onSearchExpanded();
                        // An empty query on expand resets the results to the unfiltered set.
                        presenter.search("");
                        // Returning true lets the action view actually expand; false would block
                        // it.
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        presenter.onSearchCollapsed();
                        return true;
                    }
                });
                styleSearchView();
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts on the flipper's first child; the error pages are the children at
        // indices 2 and 3.
        errorScreens.setDisplayedChild(0);
        Bundle arguments = getArguments();
        // Falls back to "followable_team" both when there are no arguments and when the key is
        // missing.
        presenter.setFollowableChosen(arguments != null
                ? arguments.getString("followableChosen", "followable_team")
                : "followable_team");
        // Subscribing comes after setFollowableChosen so the presenter loads the right kind of
        // item; onPause undoes it.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    /**
     * Each navigate method casts the host activity, so this fragment must be attached to a
     * MyTeamsActivity or a ClassCastException follows.
     */
    @Override
    public void navigateToTeam(String title) {
        ((MyTeamsActivity) getActivity()).setPageTitle(title);
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the RecyclerView before it is attached as the adapter.
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(int position) {
        presenter.onItemSelected(position);
    }

    @Override
    public void navigateToTeamAt(String title, int teamId) {
        ((MyTeamsActivity) getActivity()).showTeamMessage(title, teamId);
    }

    @Override
    public void navigateUp() {
        ((MyTeamsActivity) getActivity()).showSlotsFullMessage();
    }

    @Override
    public void onItemRemoved(int position) {
        adapter.onItemRemoved(position);
    }

    @Override
    public void onItemAdded(int position) {
        adapter.onItemAdded(position);
    }

    @Override
    public void followTeam(int position, FollowedTeam followedTeam) {
        presenter.followTeam(position, followedTeam);
    }

    public boolean hasFollowedTeams() {
        return presenter.hasFollowedTeams();
    }

    /* View methods */

    @Override
    public void showItems(List<? extends BaseFollowedItem> items, MyTeamsAdapter.ItemsCallback dataSwapCallback) {
        // Hides any error page left from an earlier failure before the list is shown again.
        errorScreens.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(items, dataSwapCallback);
    }

    @Override
    public void showSearchMenu() {
        setHasOptionsMenu(true);
    }

    @Override
    public void showListBackground() {
        // The panel must be visible before the slide starts, or the animation would run unseen.
        listBackground.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The set's duration applies to both child animators, so they move in step for 200 ms.
        set.setDuration(200);
        // Both move one list width at once: with a width of 1080 the root goes from 0 to -1080
        // while the panel comes from 1080 to 0, so the panel pushes the root out to the left.
        set.playTogether(createRootSlideOutAnimator(), createListSlideInAnimator());
        set.start();
    }

    @Override
    public void hideListBackground() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        // The exact reverse of showListBackground: the root returns from the left while the panel
        // slides back out to the right.
        set.playTogether(createRootSlideInAnimator(), createListSlideOutAnimator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is set to GONE only after the slide ends, so it stays visible while it
                // moves.
                listBackground.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    @Override
    public void fadeInListBackground() {
        listBackground.setVisibility(View.VISIBLE);
        // Alpha and translation are reset first, because the panel may still be parked off-screen
        // from an earlier slide or fade-out.
        listBackground.setAlpha(0.f);
        listBackground.setTranslationX(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(listBackground, "alpha", 0.f, 1.f);
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void fadeOutListBackground() {
        // The width is read once when the fade starts and kept for the end callback.
        final float width = recyclerView.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(listBackground, "alpha", 1.f, 0.f);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Move the background back off-screen and restore its alpha once hidden
                listBackground.setTranslationX(width);
                // Restoring full alpha and the off-screen offset leaves the panel in the state
                // that showListBackground's slide-in expects.
                listBackground.setAlpha(1.f);
                listBackground.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void showBadDataError() {
        // The two error methods differ only in which flipper child they show: index 2 for bad data
        // and index 3 for server errors.
        recyclerView.setVisibility(View.GONE);
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(2);
    }

    @Override
    public void showServerError() {
        recyclerView.setVisibility(View.GONE);
        errorScreens.setVisibility(View.VISIBLE);
        errorScreens.setDisplayedChild(3);
    }

    private ObjectAnimator createListSlideInAnimator() {
        // The slide distance is the list's current measured width, read each time; before the
        // first layout it is 0 and the panel does not move.
        float distance = recyclerView.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(listBackground, "translationX", distance, 0);
        animator.setDuration(200);
        return animator;
    }

    private ObjectAnimator createListSlideOutAnimator() {
        float distance = recyclerView.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(listBackground, "translationX", 0, distance);
        animator.setDuration(200);
        return animator;
    }

    private ObjectAnimator createRootSlideInAnimator() {
        float distance = recyclerView.getMeasuredWidth();
        // The root enters from one list width to the left, the mirror of the panel's entry from
        // the right.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootBackground, "translationX", -distance, 0);
        animator.setDuration(200);
        return animator;
    }

    private ObjectAnimator createRootSlideOutAnimator() {
        float distance = recyclerView.getMeasuredWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootBackground, "translationX", 0, -distance);
        animator.setDuration(200);
        return animator;
    }

    private void setBadDataText() {
        String badDataErrorName = getString(R.string.bad_data_my_teams_description);
        // Puts the content name into the generic message's placeholder; if the placeholder is not
        // in the string, the message stays unchanged.
        String replacedString = getString(R.string.bad_data_msg).replace("{content_name}", badDataErrorName);
        badDataSubheading.setText(replacedString);
    }

    private void tintProgressBar() {
        // Tinting happens only when the bar has an indeterminate drawable; SRC_ATOP recolours the
        // drawable's pixels and keeps their transparency.
        if (loadingProgressBar.getIndeterminateDrawable() != null) {
            loadingProgressBar.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Needs searchView to be set, so it runs only from onCreateOptionsMenu; it looks up the
     * SearchView's internal child views by ID and casts them, so a layout without those IDs would
     * throw.
     */
    private void styleSearchView() {
        // Remove the edit frame's left margin and style the query text
        final LinearLayout searchEditFrame = (LinearLayout) searchView.findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams searchEditFrameParams = (LinearLayout.LayoutParams) searchEditFrame.getLayoutParams();
        searchEditFrameParams.leftMargin = 0;
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setPadding(0, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        textView.setTextColor(Color.WHITE);
        textView.setHintTextColor(Color.WHITE);
        // The typeface comes from the injected provider, which is set only after injection.
        textView.setTypeface(typefaceProvider.getTypeface(getContext(), Typeface.NORMAL));
    }
}
