/*
 * Decides whether a player notification marks a given state change: it matches only when the
 * notification's name equals the configured name and its data is a map whose "newState" entry
 * equals the configured VelmenixPlayer.State. getReportName describes the matcher by its name and
 * state for reports.
 */
package com.velmenix.android.performance.matcher;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;

import java.util.Map;

/*
 * This class matches events based of Notification Name of playerState notification.
 * */
public final class PerformanceNotificationNameStateMatcher implements PerformanceEventMatcherInterface {
    private final String name;
    private final VelmenixPlayer.State state;

    public PerformanceNotificationNameStateMatcher(final String name, final VelmenixPlayer.State state) {
        this.name = name;
        this.state = state;
    }

    @Override
    public String getNotificationName() {
        return name;
    }

    @Override
    public boolean matches(final VelmenixNotification notification) {
        boolean isMatch;
        boolean matchesName = false;
        boolean matchesState = false;

        if (notification != null) {
            // Either name being null gives no match, so a matcher built with a null name never
            // matches.
            matchesName = notification.getName() != null && getNotificationName() != null && notification.getName().equals(getNotificationName());

            final Object data = notification.getData();

            if (data instanceof Map<?, ?>) {
                final Map<String, Object> dataMap = (Map<String, Object>) notification.getData();
                final VelmenixPlayer.State state = (VelmenixPlayer.State) dataMap.get("newState");

                if (state != null && this.state != null) {
                    matchesState = state.equals(this.state);
                }
            }
        }

        // Both checks must pass; a null notification, non-map data or a missing "newState" entry
        // leaves a flag false.
        isMatch = matchesName && matchesState;

        return isMatch;
    }

    @Override
    public String getReportName() {
        return "[" + getClass().getSimpleName() + " name:" + name + " state:" + state + "]";
    }
}
