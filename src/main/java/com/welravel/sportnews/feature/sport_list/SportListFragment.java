/*
 * Base fragment for a sport list page. It reads its navigation element from the arguments, injects
 * the presenter, adapter and sport list component through a component built for that element, and
 * inflates the list layout. The presenter starts once the view exists and is resumed and paused
 * with the fragment; each resume also tracks the page by the element's title. The presenter pushes
 * rows back through showSports, and a tapped row navigates to the child element at the same
 * position. Subclasses supply only the layout manager.
 */
package com.welravel.sportnews.feature.sport_list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.activity.NavigatorProvider;
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.injection.ComponentProvider;
import com.welravel.sportnews.feature.sport_list.di.SportListFragmentModule;
import com.welravel.sportnews.feature.sport_list.di.SportListModule;
import com.welravel.sportnews.feature.sport_list.model.SportItemData;
import com.welravel.sportnews.feature.sport_list.navigation.SportListComponent;
import com.welravel.sportnews.network.tracking.PageTracker;
import com.sdc.apps.ui.BaseFragment;

import it.sky.skysport.R;

import java.util.List;

import javax.inject.Inject;

public abstract class SportListFragment extends BaseFragment implements SportListContract.SportListView {

    @BindView(R.id.sports_recyclerView)
    RecyclerView recyclerView;
    @Inject
    protected SportListContract.SportListPresenter presenter;
    @Inject
    protected SportListAdapter adapter;
    @Inject
    protected SportListComponent sportComponent;
    protected View rootView;
    private SportListFragmentModule sportListModule;
    private NavigationElement navElement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The element must be read before injection, because getComponent builds its module from
        // navElement.
        navElement = (NavigationElement) getArguments().get("NAV_ELEMENT");

        // Injection happens before inflation, so the presenter and adapter exist before
        // onViewCreated starts the presenter.
        getComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_sports, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // navElement was set in onCreateView, so its title is available on every resume.
        PageTracker.trackPage("", navElement.getTitle(), false);
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sport list component after the base teardown.
        sportComponent.release();
    }

    /**
     * The module is created once and reused, but every call creates a new component from it; only
     * onCreateView calls this here.
     */
    protected SportListModule getComponent() {
        if (sportListModule == null) {
            sportListModule = new SportListFragmentModule(this, navElement);
        }

        return ComponentProvider.from(getContext().getApplicationContext()).createSportListComponent(sportListModule);
    }

    @Override
    public void onItemClick(int position) {
        // Positions map directly onto navElement's items, so the adapter rows must keep the same
        // order. For example, position 2 opens the third child element.
        NavigationElement element = navElement.getItems().get(position);
        // When the activity is not a NavigatorProvider, the tap is ignored.
        if (getActivity() instanceof NavigatorProvider) {
            ((NavigatorProvider) getActivity()).getNavigator().navigate(element);
        }
    }

    @Override
    public void showSports(List<SportItemData> items) {
        // Each showSports call makes a fresh layout manager, and the adapter gets its items before
        // it is attached.
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();
}
