/*
 * Holds an EventTime, a Format and a DecoderReuseEvaluation with a selector int. On invoke it
 * forwards all three, plus the listener, to one of two static DefaultAnalyticsCollector methods.
 * The format and the evaluation travel together, so each listener sees the pair exactly as it was
 * captured when the event was built.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class d_2 implements ListenerSet.Event {
    public final int switching_field;
    public final DecoderReuseEvaluation decoderReuseEvaluation;
    public final EventTime eventTime;
    public final Format format;

    public d_2(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only selector 0 is matched. Any other value, such as 1 or 2, runs the default branch, so
        // adding a third target needs a new case.
        switch (this.switching_field) {
            case 0: {
                DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuseEvaluation;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.f0(this.eventTime, this.format, decoderReuseEvaluation, analyticsListener);
                return;
            }
            default: {
                DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuseEvaluation;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.g0(this.eventTime, this.format, decoderReuseEvaluation, analyticsListener);
                return;
            }
        }
    }
}
