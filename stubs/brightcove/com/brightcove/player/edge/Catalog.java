// Stand-in for the Brightcove player SDK (not served): the video catalog of an account. This stand-in
// reaches no service: a lookup answers a Video carrying the requested reference id.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;

public class Catalog {
    private final String accountId;
    private final String policy;

    private Catalog(String accountId, String policy) {
        this.accountId = accountId;
        this.policy = policy;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPolicy() {
        return policy;
    }

    public void findVideoByReferenceID(String referenceId, HttpRequestConfig config, VideoListener listener) {
        Video video = new Video();
        video.setReferenceId(referenceId);
        listener.onVideo(video);
    }

    public static class Builder {
        private final EventEmitter emitter;
        private final String accountId;
        private String policy;

        public Builder(EventEmitter emitter, String accountId) {
            this.emitter = emitter;
            this.accountId = accountId;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(accountId, policy);
        }
    }
}
