/*
 * Holds an EventTime, one int, two longs and a selector int. On invoke it passes them, with the
 * listener cast to AnalyticsListener, to one of two static DefaultAnalyticsCollector methods. Both
 * branches keep the argument order int, first long, second long.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class e_2 implements ListenerSet.Event {
    public final int switching_field;
    public final long firstLongValue;
    public final int intValue;
    public final EventTime eventTime;
    public final long secondLongValue;

    /**
     * The two longs share a type, so swapping them at the call site still compiles. For example,
     * new e_2(t, 3, 100L, 200L, 0) makes invoke call q0(t, 3, 100, 200, listener).
     */
    public e_2(EventTime eventTime, int intValue, long firstLongValue, long secondLongValue, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.firstLongValue = firstLongValue;
        this.secondLongValue = secondLongValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selector 0 picks q0; every other value picks a.
        switch (this.switching_field) {
            case 0: {
                int intValue = this.intValue;
                long firstLongValue = this.firstLongValue;
                long secondLongValue = this.secondLongValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.q0(this.eventTime, intValue, firstLongValue, secondLongValue, analyticsListener);
                return;
            }
            default: {
                int intValue = this.intValue;
                long firstLongValue = this.firstLongValue;
                long secondLongValue = this.secondLongValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.a(this.eventTime, intValue, firstLongValue, secondLongValue, analyticsListener);
                return;
            }
        }
    }
}
