// Stand-in for the Brightcove IMA plugin (not served): joins Google IMA ads to a video view. This
// stand-in requests no ads: it keeps its settings and plays the content.
package com.brightcove.ima;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class GoogleIMAComponent {
    public static final String ADS_REQUESTS = "adsRequests";

    private final BaseVideoView videoView;
    private final EventEmitter emitter;
    private final boolean useAdRules;
    private final ImaSdkSettings settings;

    private GoogleIMAComponent(Builder builder) {
        videoView = builder.videoView;
        emitter = builder.emitter;
        useAdRules = builder.useAdRules;
        settings = builder.settings;
    }

    public boolean isUsingAdRules() {
        return useAdRules;
    }

    /** No ads play in this stand-in. */
    public boolean isPlayingAd() {
        return false;
    }

    /** The index of the ad playing, -1 when none. */
    public int getCurrentAdIndex() {
        return -1;
    }

    public void clean() {
    }

    public static class Builder {
        private final BaseVideoView videoView;
        private final EventEmitter emitter;
        private boolean useAdRules;
        private ImaSdkSettings settings;

        public Builder(BaseVideoView videoView, EventEmitter emitter) {
            this.videoView = videoView;
            this.emitter = emitter;
        }

        public Builder setUseAdRules(boolean useAdRules) {
            this.useAdRules = useAdRules;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings settings) {
            this.settings = settings;
            return this;
        }

        public GoogleIMAComponent build() {
            return new GoogleIMAComponent(this);
        }
    }
}
