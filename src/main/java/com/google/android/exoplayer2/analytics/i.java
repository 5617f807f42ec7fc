/*
 * Holds an EventTime, an int, a boolean and a selector. On invoke it passes the time, int, boolean
 * and listener, in that order in every branch, to one of three static DefaultAnalyticsCollector
 * methods. There are two constructors: the four-argument one takes any selector, while the
 * three-argument one fixes it at 2.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class i implements ListenerSet.Event {
    public final int switching_field;
    public final boolean boolValue;
    public final int intValue;
    public final EventTime eventTime;

    /**
     * Here the boolean comes before the int, the reverse of the other constructor, though invoke
     * passes the int first in every branch.
     */
    public i(EventTime eventTime, boolean boolValue, int intValue, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.boolValue = boolValue;
        this.intValue = intValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.switching_field) {
            case 0: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.m(this.eventTime, intValue, this.boolValue, analyticsListener);
                return;
            }
            case 1: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.P(this.eventTime, intValue, this.boolValue, analyticsListener);
                return;
            }
            default: {
                boolean boolValue = this.boolValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.e0(this.eventTime, this.intValue, boolValue, analyticsListener);
                return;
            }
        }
    }

    /**
     * Selector 2 has no case of its own, so it lands in default. For example, new i(t, 5, true)
     * ends in e0(t, 5, true, listener).
     */
    public i(EventTime eventTime, int intValue, boolean boolValue) {
        this.switching_field = 2;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.boolValue = boolValue;
    }
}
