/*
 * Holds an EventTime, one int and a selector int so that an int-valued listener callback can be
 * built once and later applied to an AnalyticsListener through ListenerSet. invoke casts the
 * argument it receives to AnalyticsListener. It then passes the time, the int and that listener to
 * one of six static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class k_2 implements ListenerSet.Event {
    public final int switching_field;
    public final int intValue;
    public final EventTime eventTime;

    /**
     * The payload int and the selector are both ints and sit side by side, so swapping them
     * compiles without complaint. For example, new k_2(t, 4, 1) stores 4 as the value and runs h.
     */
    public k_2(EventTime eventTime, int intValue, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.intValue = intValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Cases 0 to 4 are matched exactly; any other selector, for example 5, 9 or -1, runs z
        // with the same value.
        switch (this.switching_field) {
            case 0: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.L(this.eventTime, intValue, analyticsListener);
                return;
            }
            case 1: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.h(this.eventTime, intValue, analyticsListener);
                return;
            }
            case 2: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.q(this.eventTime, intValue, analyticsListener);
                return;
            }
            case 3: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.T(this.eventTime, intValue, analyticsListener);
                return;
            }
            case 4: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.n(this.eventTime, intValue, analyticsListener);
                return;
            }
            default: {
                int intValue = this.intValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.z(this.eventTime, intValue, analyticsListener);
                return;
            }
        }
    }
}
