/*
 * Holds an EventTime, a DecoderCounters and a selector int. On invoke it passes both, with the
 * listener, to one of four static DefaultAnalyticsCollector methods chosen by the selector. The
 * field is read afresh on each call, so every listener the event is applied to gets the same
 * counters object.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class o implements ListenerSet.Event {
    public final int switching_field;
    public final DecoderCounters decoderCounters;
    public final EventTime eventTime;

    /**
     * As in a_2 and c_2, the selector is the last parameter, and nothing bounds its range.
     */
    public o(EventTime eventTime, DecoderCounters decoderCounters, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.decoderCounters = decoderCounters;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Cases 0, 1 and 2 are explicit; any other selector, for example 3 or 10, runs Z, so a new
        // target needs its own case before default.
        switch (this.switching_field) {
            case 0: {
                DecoderCounters decoderCounters = this.decoderCounters;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.k(this.eventTime, decoderCounters, analyticsListener);
                return;
            }
            case 1: {
                DecoderCounters decoderCounters = this.decoderCounters;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.c(this.eventTime, decoderCounters, analyticsListener);
                return;
            }
            case 2: {
                DecoderCounters decoderCounters = this.decoderCounters;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.o(this.eventTime, decoderCounters, analyticsListener);
                return;
            }
            default: {
                DecoderCounters decoderCounters = this.decoderCounters;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Z(this.eventTime, decoderCounters, analyticsListener);
                return;
            }
        }
    }
}
