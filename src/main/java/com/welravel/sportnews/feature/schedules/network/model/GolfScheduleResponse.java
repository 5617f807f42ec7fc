/*
 * Golf schedule response that keeps a list of golf events and hands it out through the base
 * getEvents, so callers holding a BaseScheduleResponse get the golf events.
 */
package com.welravel.sportnews.feature.schedules.network.model;

import com.welravel.sportnews.feature.schedules.network.model.golf.GolfEvent;

import java.util.List;

public class GolfScheduleResponse extends BaseScheduleResponse {
    List<GolfEvent> events;

    @Override
    public List<? extends ScheduleEvent> getEvents() {
        return events;
    }

    public void setEvents(List<GolfEvent> events) {
        this.events = events;
    }
}
