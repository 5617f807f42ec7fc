package com.welravel.sportnews.feature.notifications.model;

/** One notification the user can switch on or off, stored under its key. */
public class NotificationModel {
    private final String key;
    private final String title;
    private final String description;
    private final boolean enabled;
    private final boolean checked;

    public NotificationModel(String key, String title, String description, boolean enabled, boolean checked) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.checked = checked;
    }

    public String getKey() {
        return key;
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

    /** Whether the switch is on before the user has chosen. */
    public boolean isChecked() {
        return checked;
    }
}
