/*
 * Holds only an EventTime and a selector int, for listener callbacks that carry no payload beyond
 * the time. invoke casts its argument to AnalyticsListener and calls one of six static
 * DefaultAnalyticsCollector methods, chosen by the selector, with the time and that listener.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class j implements ListenerSet.Event {
    public final int switching_field;
    public final EventTime eventTime;

    /**
     * Nothing limits the selector; values outside 0 to 4 are accepted and all lead to the same
     * target.
     */
    public j(EventTime eventTime, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Cases 0 to 4 map one-to-one onto m0, H, y, B and M, while 5, 6 or a negative value fall
        // through to a0. Cases 2 and 3 copy the time into a local first, which does not change
        // what is passed.
        switch (this.switching_field) {
            case 0: {
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.m0(this.eventTime, analyticsListener);
                return;
            }
            case 1: {
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.H(this.eventTime, analyticsListener);
                return;
            }
            case 2: {
                EventTime eventTime = this.eventTime;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.y(eventTime, analyticsListener);
                return;
            }
            case 3: {
                EventTime eventTime = this.eventTime;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.B(eventTime, analyticsListener);
                return;
            }
            case 4: {
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.M(this.eventTime, analyticsListener);
                return;
            }
            default: {
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.a0(this.eventTime, analyticsListener);
                return;
            }
        }
    }
}
