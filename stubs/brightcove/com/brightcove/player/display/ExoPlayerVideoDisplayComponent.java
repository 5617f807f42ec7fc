// Stand-in for the Brightcove player SDK (not served): the ExoPlayer renderer of a video view. This
// stand-in holds no player until one is given; it only records the listeners it is handed.
package com.brightcove.player.display;

import android.view.View;
import com.brightcove.player.model.Source;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class ExoPlayerVideoDisplayComponent extends VideoDisplayComponent {
    /** Player diagnostics forwarded to an observer. */
    public interface InfoListener {
        void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs);

        void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs);

        void onBandwidthSample(int bytes, long elapsedMs, long bitrate);

        @Deprecated
        void onDroppedFrames(int count, long elapsedMs);

        void onDroppedFrames(AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs);

        void onLoadStarted(int dataType, int trackType, int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long elapsedRealtimeMs);

        void onLoadCompleted(int loadTaskId, long bytesLoaded, int dataType, int trackType, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onAudioFormatEnabled(Format format, int trackIndex, long timeUs);

        void onVideoFormatEnabled(Format format, int trackIndex, long timeUs);
    }

    private ExoPlayer exoPlayer;
    private Source currentSource;
    private InfoListener debugListener;

    public ExoPlayerVideoDisplayComponent(View renderView) {
        super(renderView);
    }

    /**
     * Null until setExoPlayer; the SDK's component creates its own ExoPlayer when it opens a
     * video.
     */
    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public void setExoPlayer(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public Source getCurrentSource() {
        return currentSource;
    }

    public void setCurrentSource(Source currentSource) {
        this.currentSource = currentSource;
    }

    public Format getVideoFormat() {
        return exoPlayer == null ? null : exoPlayer.getVideoFormat();
    }

    /**
     * Only kept; the SDK's component calls it with the player's decoder, bandwidth, dropped-frame
     * and load events.
     */
    public void setDebugListener(InfoListener listener) {
        this.debugListener = listener;
    }

    public InfoListener getDebugListener() {
        return debugListener;
    }
}
