/*
 * Holds an EventTime, a MediaLoadData and a selector int. On invoke it forwards both, plus the
 * argument cast to AnalyticsListener, to one of two static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class l_2 implements ListenerSet.Event {
    public final int switching_field;
    public final MediaLoadData mediaLoadData;
    public final EventTime eventTime;

    /**
     * The load data reference is stored once and reused by every invoke, so all listeners get the
     * same object.
     */
    public l_2(EventTime eventTime, MediaLoadData mediaLoadData, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selector 0 picks p; any other value, such as 1 or 3, picks D.
        switch (this.switching_field) {
            case 0: {
                MediaLoadData mediaLoadData = this.mediaLoadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.p(this.eventTime, mediaLoadData, analyticsListener);
                return;
            }
            default: {
                MediaLoadData mediaLoadData = this.mediaLoadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.D(this.eventTime, mediaLoadData, analyticsListener);
                return;
            }
        }
    }
}
