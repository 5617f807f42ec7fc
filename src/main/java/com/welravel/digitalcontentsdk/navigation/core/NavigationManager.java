package com.welravel.digitalcontentsdk.navigation.core;

import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the navigation state: the path of elements from the root to the one shown.
 */
public class NavigationManager {

    private final List<NavigationElement> navigationState = new ArrayList<>();

    public List<NavigationElement> getNavigationState() {
        return navigationState;
    }
}
