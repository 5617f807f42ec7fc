/*
 * Shows the followed-teams article list or, when no team slot is used, a prompt with a button that
 * opens MyTeamsActivity. onCreateView reads the navigation element and presenter type from the
 * arguments, injects dependencies and inflates a themed layout. On every resume, the slot count
 * decides which of the two layouts is visible and whether the host's floating action button is
 * shown and enabled. The choose button and onClick both open the chooser, with a fade exit from
 * Lollipop on or a slide-up animation before it.
 */
package com.welravel.sportnews.feature.my_teams;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.feature.article_list.ArticleListFragment;
import com.welravel.sportnews.feature.home.MainActivity;
import com.welravel.sportnews.feature.my_teams.network.models.FlavourUserTeams;
import com.sdc.apps.utils.ActivityUtils;

import it.sky.skysport.R;

import javax.inject.Inject;

public class MyTeamsArticleListFragment extends ArticleListFragment implements View.OnClickListener {

    @Inject
    FlavourUserTeams userTeams;

    @BindView(R.id.news_content)
    FrameLayout newsContentLayout;
    @BindView(R.id.my_teams_message)
    NestedScrollView noTeamsMessageLayout;
    @BindView(R.id.choose_button)
    View chooseButton;

    /**
     * Writes the navigation element and presenter type into the given bundle, which must not be
     * null, and returns a new MyTeamsFragment2 carrying it as arguments.
     */
    public static MyTeamsFragment2 newInstance(NavigationElement element, Bundle bundle) {
        bundle.putSerializable("NAV_ELEMENT", element);
        bundle.putSerializable("presenterType", 1);
        MyTeamsFragment2 fragment = new MyTeamsFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments must have been set, as newInstance does; otherwise these reads throw
        // NullPointerException.
        navigationElement = (NavigationElement) getArguments().get("NAV_ELEMENT");
        // Injection must come before the presenters lookup on the next line.
        getComponent().inject(this);
        // Falls back to presenter key 1 when the argument is absent.
        presenter = presenters.get(getArguments().getInt("presenterType", 1));
        // Chooses between the light and dark article list styles for this layout only.
        LayoutInflater newInflater = getThemedInflater(inflater, R.style.ArticleList, R.style.ArticleListDark);
        return newInflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setContentDescription(getContext().getResources().getString(R.string.my_teams_recycler_cd));
    }

    @Override
    public void onResume() {
        super.onResume();
        chooseButton.setVisibility(View.VISIBLE);

        // Re-checked on every resume, so a change in userTeams made while the fragment was paused
        // is reflected.
        setupProgressBar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.choose_button)
    public void onChooseButtonClicked() {
        setupEmptyView();
    }

    private void setupEmptyView() {
        Intent intent = new Intent(getContext(), MyTeamsActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            // Window transitions exist only from Lollipop on. Clearing the shared element exit
            // transition leaves only the fade.
            getActivity().getWindow().setExitTransition(fade);
            getActivity().getWindow().setSharedElementExitTransition(null);
            Bundle bundle = ActivityUtils.getTransitionBundle(getActivity());
            getActivity().startActivity(intent, bundle);
        } else {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_up_animation, R.anim.do_not_move);
        }
    }

    protected void setupProgressBar() {
        // Zero used slots shows the prompt and hides the button. Any positive count shows the news
        // content and the button, e.g. 3 slots used shows the list.
        if (userTeams.slotsUsed() == 0) {
            newsContentLayout.setVisibility(View.GONE);
            noTeamsMessageLayout.setVisibility(View.VISIBLE);
            loadArticles(false);
        } else {
            loadArticles(true);
            newsContentLayout.setVisibility(View.VISIBLE);
            noTeamsMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        setupEmptyView();
    }

    @Override
    public boolean hasFollowedTeams() {
        // Returns false while injection has not set userTeams yet.
        return userTeams != null && userTeams.slotsUsed() > 0;
    }

    protected void loadArticles(boolean reload) {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        FloatingActionButton fab = ((MainActivity)getActivity()).getFloatingActionButton();
        // Only a fragment visible to the user changes the shared button, so a hidden one leaves it
        // as the visible one set it.
        if(getUserVisibleHint()){
            if (reload) fab.show(); else fab.hide();
            fab.setEnabled(reload);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_teams;
    }
}
