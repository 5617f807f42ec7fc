/*
 * Hosts a ViewPager whose pages come from NavigationPagerAdapter, built from the NavigationElement
 * stored under "NAV_ELEMENT" in the arguments. A page requested through selectPage before the view
 * exists is held in pendingPosition and pendingElement and applied once onViewCreated has set the
 * adapter. Subclasses change the layout through getLayoutId and the argument source through
 * getArgs.
 */
package com.welravel.sportnews.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.navigation.DeepLinkRouter;
import com.welravel.sportnews.injection.ComponentProvider;
import com.sdc.apps.ui.BaseFragment;

import it.sky.skysport.R;

import javax.inject.Inject;

public class BaseViewPagerFragment extends BaseFragment {

    @Inject
    protected ScreenNavigator tabHelper;
    @Inject
    DeepLinkRouter navigator;
    @BindView(R.id.base_view_pager)
    ViewPager pager;
    NavigationPagerAdapter pagerAdapter;
    NavigationElement navigationElement;
    /**
     * -1 means no page is waiting; selectPage stores a position here while pager is still null.
     */
    int pendingPosition = -1;
    NavigationElement pendingElement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // perform injection before calling superclass's onViewCreated
        ComponentProvider.from(view.getContext().getApplicationContext()).inject(this);
        super.onViewCreated(view, savedInstanceState);

        // create my fragments based on the navigation element
        navigationElement = (NavigationElement) getArgs().getSerializable("NAV_ELEMENT");
        FragmentManager fragmentManager = getChildFragmentManager();

        pagerAdapter = new NavigationPagerAdapter(fragmentManager, navigationElement, navigator);
        pager.setAdapter(pagerAdapter);

        // The adapter is set before the stored page is applied; selectPage now sees a non-null
        // pager and moves it directly, and the marker is then cleared.
        if (pendingPosition >= 0) {
            selectPage(pendingPosition, pendingElement);
            pendingPosition = -1;
        }
    }

    protected Bundle getArgs() {
        return getArguments();
    }

    protected int getLayoutId() {
        return R.layout.fragment_pager;
    }

    public ViewPager getPager() {
        return pager;
    }

    public void selectPage(int position, NavigationElement navigationElement) {
        if (pager == null) {
            // remember the page until the pager exists
            pendingPosition = position;
            this.pendingElement = navigationElement;
        } else {
            // jump without smooth scrolling
            pager.setCurrentItem(position, false);
        }
    }

    /**
     * Asks the adapter for the fragment at that position; returns null until onViewCreated has
     * created the adapter.
     */
    public Fragment getPageFragment(int pagePosition) {
        if (pagerAdapter != null) {
            return (Fragment) pagerAdapter.instantiateItem(pager, pagePosition);
        }
        return null;
    }

}
