/*
 * Holds an EventTime, one boolean and a selector int so that a listener callback can be created
 * now and run later for an AnalyticsListener handed to invoke by ListenerSet. invoke casts its
 * argument to AnalyticsListener, which throws ClassCastException for any other type. It then
 * passes the stored time and flag to one of four static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class b implements ListenerSet.Event {
    public final int switching_field;
    public final boolean boolValue;
    public final EventTime eventTime;

    /**
     * The selector is the middle parameter here, unlike a_2 and c_2, where it comes last.
     */
    public b(EventTime eventTime, int switchingField, boolean boolValue) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.boolValue = boolValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Values 0 to 2 are matched exactly; every other value, for example 5, goes to default.
        switch (this.switching_field) {
            case 0: {
                boolean boolValue = this.boolValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.d(this.eventTime, boolValue, analyticsListener);
                return;
            }
            case 1: {
                boolean boolValue = this.boolValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.F(this.eventTime, boolValue, analyticsListener);
                return;
            }
            case 2: {
                boolean boolValue = this.boolValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.v(this.eventTime, boolValue, analyticsListener);
                return;
            }
            default: {
                boolean boolValue = this.boolValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.K(this.eventTime, boolValue, analyticsListener);
                return;
            }
        }
    }
}
