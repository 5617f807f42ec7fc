/*
 * Holds an EventTime, a String, two longs and a selector int. On invoke it forwards them with the
 * listener to one of two static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class f_2 implements ListenerSet.Event {
    public final int switching_field;
    public final long firstLongValue;
    public final String stringValue;
    public final EventTime eventTime;
    public final long secondLongValue;

    /**
     * The parameter order is time, string, first long, second long, selector, and invoke passes
     * them on in the same order. For example, new f_2(t, s, 10L, 25L, 1) ends in o0(t, s, 10, 25,
     * listener).
     */
    public f_2(EventTime eventTime, String stringValue, long firstLongValue, long secondLongValue, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.stringValue = stringValue;
        this.firstLongValue = firstLongValue;
        this.secondLongValue = secondLongValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 0 selects n0; 1 and any other value select o0. The string is passed through without
        // a null check here.
        switch (this.switching_field) {
            case 0: {
                String str = this.stringValue;
                long firstLongValue = this.firstLongValue;
                long secondLongValue = this.secondLongValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.n0(this.eventTime, str, firstLongValue, secondLongValue, analyticsListener);
                return;
            }
            default: {
                String str = this.stringValue;
                long firstLongValue = this.firstLongValue;
                long secondLongValue = this.secondLongValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.o0(this.eventTime, str, firstLongValue, secondLongValue, analyticsListener);
                return;
            }
        }
    }
}
