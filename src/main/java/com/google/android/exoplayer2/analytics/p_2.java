/*
 * Holds an EventTime, a String and a selector int. On invoke it forwards both, with the listener,
 * to one of two static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class p_2 implements ListenerSet.Event {
    public final int switching_field;
    public final String stringValue;
    public final EventTime eventTime;

    /**
     * The selector comes last, after the string, matching most other event classes here.
     */
    public p_2(EventTime eventTime, String stringValue, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.stringValue = stringValue;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selector 0 picks b; every other value picks k0. The string is passed on without a null
        // check, so a null reaches the target unchanged.
        switch (this.switching_field) {
            case 0: {
                String str = this.stringValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.b(this.eventTime, str, analyticsListener);
                return;
            }
            default: {
                String str = this.stringValue;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.k0(this.eventTime, str, analyticsListener);
                return;
            }
        }
    }
}
