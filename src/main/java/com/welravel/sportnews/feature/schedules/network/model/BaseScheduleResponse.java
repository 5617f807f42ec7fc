/*
 * Schedule response base whose getEvents yields null until a subclass overrides it.
 */
package com.welravel.sportnews.feature.schedules.network.model;

import java.util.List;

public class BaseScheduleResponse {
    public List<? extends ScheduleEvent> getEvents() {
        return null;
    }
}
