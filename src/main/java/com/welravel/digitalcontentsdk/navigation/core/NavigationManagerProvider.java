package com.welravel.digitalcontentsdk.navigation.core;

/**
 * Implemented by the activities whose screens navigate: they keep the navigation state.
 */
public interface NavigationManagerProvider {

    NavigationManager getNavigationManager();
}
