package com.welravel.sportnews.feature.schedules.network.model;

import com.welravel.sportnews.feature.schedules.network.model.f1.F1Event;

import java.util.List;

/**
 * F1 schedule: the season's events; the deserializer picks this type when a "season" field is present.
 */
public class F1ScheduleResponse extends BaseScheduleResponse {
    private String season;
    private List<F1Event> events;

    @Override
    public List<? extends ScheduleEvent> getEvents() {
        return events;
    }
}
