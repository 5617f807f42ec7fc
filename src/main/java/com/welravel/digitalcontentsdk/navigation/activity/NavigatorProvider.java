package com.welravel.digitalcontentsdk.navigation.activity;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;

/**
 * Implemented by the activities that open the screen of a chosen navigation element.
 */
public interface NavigatorProvider {

    Navigator getNavigator();

    interface Navigator {

        void navigate(NavigationElement element);
    }
}
