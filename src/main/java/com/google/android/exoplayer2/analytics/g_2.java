/*
 * Holds an EventTime, a MediaMetadata and a selector int. On invoke it forwards both, with the
 * listener, to one of two static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class g_2 implements ListenerSet.Event {
    public final int switching_field;
    public final MediaMetadata mediaMetadata;
    public final EventTime eventTime;

    /**
     * The metadata reference is stored as given and read again on each invoke, so every listener
     * receives the same object.
     */
    public g_2(EventTime eventTime, MediaMetadata mediaMetadata, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetadata;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selector 0 picks l; every other value, for example 1 or 7, picks b0. If the argument is
        // not an AnalyticsListener, the cast throws ClassCastException before either call.
        switch (this.switching_field) {
            case 0: {
                MediaMetadata mediaMetadata = this.mediaMetadata;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.l(this.eventTime, mediaMetadata, analyticsListener);
                return;
            }
            default: {
                MediaMetadata mediaMetadata = this.mediaMetadata;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.b0(this.eventTime, mediaMetadata, analyticsListener);
                return;
            }
        }
    }
}
