/*
 * Holds an EventTime, a PlaybackException and a selector int. On invoke it forwards both, with the
 * listener, to one of two static DefaultAnalyticsCollector methods.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.ListenerSet;

public final class m implements ListenerSet.Event {
    public final int switching_field;
    public final PlaybackException playbackException;
    public final EventTime eventTime;

    /**
     * The exception is stored without a null check and passed on exactly as given.
     */
    public m(EventTime eventTime, PlaybackException playbackException, int switchingField) {
        this.switching_field = switchingField;
        this.eventTime = eventTime;
        this.playbackException = playbackException;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 0 is matched; 1 and every other value run j. The cast throws ClassCastException if
        // the invoke argument is not an AnalyticsListener.
        switch (this.switching_field) {
            case 0: {
                PlaybackException playbackException = this.playbackException;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.p0(this.eventTime, playbackException, analyticsListener);
                return;
            }
            default: {
                PlaybackException playbackException = this.playbackException;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.j(this.eventTime, playbackException, analyticsListener);
                return;
            }
        }
    }
}
