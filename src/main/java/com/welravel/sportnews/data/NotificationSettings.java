package com.welravel.sportnews.data;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The user's notification choices: one switch per notification key and a master switch, kept in
 * the app's shared preferences.
 */
public class NotificationSettings {

    private static final String PREFERENCES = "notification_settings";
    private static final String KEY_MASTER = "notifications_master_enabled";

    private final SharedPreferences preferences;

    @Inject
    public NotificationSettings(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored choice for the key, or the given default while the user has made none. */
    public boolean isChecked(String key, boolean defaultChecked) {
        return preferences.getBoolean(key, defaultChecked);
    }

    public void setChecked(String key, boolean checked) {
        preferences.edit().putBoolean(key, checked).apply();
    }

    public boolean isMasterEnabled() {
        return preferences.getBoolean(KEY_MASTER, true);
    }

    public void setMasterEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_MASTER, enabled).apply();
    }
}
