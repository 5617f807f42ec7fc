/*
 * Immutable holder for the master toggle row: a title, a description and the enabled flag, all
 * fixed in the constructor and read back through getters.
 */
package com.welravel.sportnews.feature.notifications.model;

/** The switch that turns all notifications on or off. */
public class MasterToggleModel {
    private final String title;
    private final String description;
    private final boolean enabled;

    public MasterToggleModel(String title, String description, boolean enabled) {
        this.title = title;
        this.description = description;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
