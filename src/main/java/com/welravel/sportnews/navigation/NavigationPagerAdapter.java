/*
 * A ViewPager adapter over the children of one navigation element. The page count, each page's
 * fragment and each tab title all index the same items list, and the router turns an item into its
 * screen. As a FragmentStatePagerAdapter, it may destroy the fragments of pages that are off
 * screen and save their state.
 */
package com.welravel.sportnews.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.navigation.DeepLinkRouter;

import java.util.List;

/**
 * One page per item of the navigation element, titled with the item's title; the router makes
 * each page's screen.
 */
public class NavigationPagerAdapter extends FragmentStatePagerAdapter {

    private final NavigationElement navigationElement;
    private final DeepLinkRouter router;

    public NavigationPagerAdapter(FragmentManager fragmentManager, NavigationElement navigationElement,
                                  DeepLinkRouter router) {
        super(fragmentManager);
        this.navigationElement = navigationElement;
        this.router = router;
    }

    @Override
    public Fragment getItem(int position) {
        return router.getFragment(navigationElement.getItems().get(position));
    }

    @Override
    public int getCount() {
        List<NavigationElement> items = navigationElement.getItems();
        // A null items list counts as zero pages, so the pager asks for no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return navigationElement.getItems().get(position).getTitle();
    }
}
