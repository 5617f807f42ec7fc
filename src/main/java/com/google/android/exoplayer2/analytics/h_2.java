/*
 * Holds an EventTime, a LoadEventInfo, a MediaLoadData and a selector int so that a media-load
 * callback can be built once and replayed for listeners that ListenerSet passes to invoke. invoke
 * picks one of three static DefaultAnalyticsCollector methods by the selector. It passes the time,
 * load info, load data and listener in that order.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class h_2 implements ListenerSet.Event {
    public final int switching_field;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final EventTime eventTime;

    /**
     * The two payload objects are kept together, so every listener sees the same info and data
     * pair.
     */
    public h_2(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selectors 0 and 1 are explicit; any other value, such as 2 or 4, runs g.
        switch (this.switching_field) {
            case 0: {
                MediaLoadData mediaLoadData = this.mediaLoadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.r(this.eventTime, this.loadEventInfo, mediaLoadData, analyticsListener);
                return;
            }
            case 1: {
                MediaLoadData mediaLoadData = this.mediaLoadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.x(this.eventTime, this.loadEventInfo, mediaLoadData, analyticsListener);
                return;
            }
            default: {
                MediaLoadData mediaLoadData = this.mediaLoadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.g(this.eventTime, this.loadEventInfo, mediaLoadData, analyticsListener);
                return;
            }
        }
    }
}
