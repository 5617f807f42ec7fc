/*
 * Holds an EventTime, an Exception and a selector int so that an error callback can be queued and
 * later applied to an AnalyticsListener through ListenerSet. invoke chooses one of four static
 * DefaultAnalyticsCollector methods by the selector and passes the time, exception and listener in
 * that order.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class c_2 implements ListenerSet.Event {
    public final int switching_field;
    public final Exception exception;
    public final EventTime eventTime;

    /**
     * Nothing here checks the exception for null; whatever reference is given is stored and handed
     * on as is.
     */
    public c_2(EventTime eventTime, Exception exception, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Cases 0, 1 and 2 are explicit; any other selector, for example 3 or 9, reaches default.
        switch (this.switching_field) {
            case 0: {
                Exception exception = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.X(this.eventTime, exception, analyticsListener);
                return;
            }
            case 1: {
                Exception exception = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.t(this.eventTime, exception, analyticsListener);
                return;
            }
            case 2: {
                Exception exception = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.f(this.eventTime, exception, analyticsListener);
                return;
            }
            default: {
                Exception exception = this.exception;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.c0(this.eventTime, exception, analyticsListener);
                return;
            }
        }
    }
}
