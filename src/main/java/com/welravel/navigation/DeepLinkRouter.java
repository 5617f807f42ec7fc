package com.welravel.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;
import com.welravel.sportnews.common.webview_container.WebViewFragment;
import com.welravel.sportnews.navigation.NestedViewPagerFragment;

import javax.inject.Inject;

/**
 * Routes a navigation element to the screen that shows it: an element with items of its own gets a
 * nested tab pager over them, any other element the web page at its link.
 */
public class DeepLinkRouter {

    @Inject
    public DeepLinkRouter() {
    }

    public Fragment getFragment(NavigationElement element) {
        if (element.getItems() != null && !element.getItems().isEmpty()) {
            return NestedViewPagerFragment.newInstance(element, new Bundle());
        }
        return WebViewFragment.newInstance(element, new Bundle());
    }
}
