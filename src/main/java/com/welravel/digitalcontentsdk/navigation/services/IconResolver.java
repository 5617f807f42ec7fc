package com.welravel.digitalcontentsdk.navigation.services;

/**
 * Resolves a navigation element's icon key to the app's drawable of that name.
 */
public final class IconResolver {

    /** The package the app's resources are registered under. */
    private static final String RESOURCE_PACKAGE = "com.sky.sport.group";

    private IconResolver() {
    }

    public static NavIcon resolve(String iconKey) {
        return new NavIcon(RESOURCE_PACKAGE + ":drawable/" + iconKey);
    }
}
