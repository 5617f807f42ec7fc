package com.welravel.digitalcontentsdk.navigation.services;

/**
 * The drawable a navigation icon key stands for, named in full (package:type/entry).
 */
public class NavIcon {

    private final String resourceName;

    NavIcon(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceName() {
        return resourceName;
    }
}
