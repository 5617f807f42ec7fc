package com.welravel.sportnews.feature.notifications.model;

/** The heading of a group of notifications, with an optional description. */
public class GroupHeaderModel {
    private final String name;
    private final String description;

    public GroupHeaderModel(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
