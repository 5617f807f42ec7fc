/*
 * Holds an EventTime, one long and a selector int so that a listener callback can be built once
 * and run later against an AnalyticsListener through ListenerSet. The constructor fixes all three
 * fields. On every call, invoke reads the selector and forwards the stored time and long, plus the
 * listener, to one of four static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class a_2 implements ListenerSet.Event {
    public final int switching_field;
    public final EventTime eventTime;
    public final long longValue;

    public a_2(EventTime eventTime, long longValue, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.longValue = longValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selectors 0, 1 and 2 each have their own branch. Any other value, such as 3 or -1, runs
        // the default branch, so a new target needs its own case above default.
        switch (this.switching_field) {
            case 0: {
                long longValue = this.longValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Q(this.eventTime, longValue, analyticsListener);
                return;
            }
            case 1: {
                long longValue = this.longValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.A(this.eventTime, longValue, analyticsListener);
                return;
            }
            case 2: {
                long longValue = this.longValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.G(this.eventTime, longValue, analyticsListener);
                return;
            }
            default: {
                long longValue = this.longValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.S(this.eventTime, longValue, analyticsListener);
                return;
            }
        }
    }
}
