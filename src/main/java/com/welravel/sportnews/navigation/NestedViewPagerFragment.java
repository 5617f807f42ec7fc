/*
 * Adds a TabLayout to the base pager, one tab per child of the navigation element. Once the base
 * class sets the adapter, populateTabs picks the starting page and links the tabs to the pager; a
 * listener then keeps the pager, tab styling, navigation state and the stored activeTab in step as
 * tabs change.
 */
package com.welravel.sportnews.navigation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.welravel.digitalcontentsdk.navigation.core.NavigationManager;
import com.welravel.digitalcontentsdk.navigation.core.NavigationManagerProvider;
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.sdc.apps.ui.BaseFragment;

import it.sky.skysport.R;

import java.util.List;

public class NestedViewPagerFragment extends BaseViewPagerFragment {

    @BindView(R.id.nested_tabs)
    TabLayout tabLayout;

    /**
     * Puts the element into the caller's Bundle, which must not be null, and uses that same Bundle
     * as the arguments.
     */
    public static NestedViewPagerFragment newInstance(NavigationElement navigationElement, Bundle args) {
        args.putSerializable("NAV_ELEMENT", navigationElement);
        NestedViewPagerFragment homeViewPagerFragment = new NestedViewPagerFragment();
        homeViewPagerFragment.setArguments(args);
        return homeViewPagerFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A page requested before the view existed is applied again after populateTabs, which
        // moves the pager to the initial view or the stored activeTab.
        int requestedPage = pendingPosition;
        super.onViewCreated(view, savedInstanceState);
        populateTabs(navigationElement.getItems());
        TabLayout.OnTabSelectedListener tabSelectedListener = createTabListener(pager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        if (requestedPage >= 0) {
            selectPage(requestedPage, pendingElement);
        }
    }

    protected void populateTabs(List<NavigationElement> navigationElements) {
        // Get pager to initial view
        for (int i = 0; i < navigationElements.size(); i++) {
            // Each element marked as initial view moves the pager there, so when several are
            // marked the last one wins.
            boolean isInitialView = navigationElements.get(i).isInitialView("initialHomeView");
            if (isInitialView) {
                pager.setCurrentItem(i, false);
            }
        }

        if (navigationElement.getAttributes().containsKey("activeTab")) {
            // activeTab is kept as a decimal string, and a non-numeric value makes parseInt throw.
            // Example: "2" deselects tab 0, selects tab 2 and moves the pager to page 2,
            // overriding the initial view.
            int activeTab = Integer.parseInt(navigationElement.getAttributes().get("activeTab"));
            tabHelper.updateTabSelection(tabLayout, 0, false);
            tabHelper.updateTabSelection(tabLayout, activeTab, true);
            pager.setCurrentItem(activeTab, false);
        }

        // Linked after the pager position is set, so the tab for the current page starts selected;
        // bindTabs then pairs tabs with elements in the same order.
        tabLayout.setupWithViewPager(pager, true);
        tabHelper.bindTabs(tabLayout, navigationElements);
    }

    protected TabLayout.OnTabSelectedListener createTabListener(final ViewPager pager) {
        return new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The superclass call moves the pager to the tab's page; the tab position also
                // indexes the element's items, so tabs and items must share one order.
                super.onTabSelected(tab);
                NavigationElement targetNavigationElement = navigationElement.getItems().get(tab.getPosition());
                // The hosting activity must implement NavigationManagerProvider or this cast
                // fails.
                NavigationManager navigationManager =
                        ((NavigationManagerProvider) getActivity()).getNavigationManager();
                // refresh the fragment of the selected page
                Fragment fragment = getPageFragment(tab.getPosition());
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).refresh();
                }

                tabHelper.navigate(targetNavigationElement, navigationManager.getNavigationState());
                tabHelper.updateTabSelection(tabLayout, tab.getPosition(), true);
                // Stores the position as a string so a later populateTabs on this element reopens
                // the same tab.
                navigationElement.getAttributes().put("activeTab", String.valueOf(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mark the tab as unselected
                tabHelper.updateTabSelection(tabLayout, tab.getPosition(), false);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nested_tab_pager;
    }
}
