/*
 * Connects a SkyBrightcoveVideoView to two callback interfaces at once. Brightcove player events
 * and RxJava Single subscriptions both go to static methods on the view class, with the held view
 * passed as the first argument.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class VideoViewCallbacks implements SingleOnSubscribe, EventListener {
    public final SkyBrightcoveVideoView videoView;

    @Override // com.brightcove.player.event.EventListener
    public void processEvent(Event event) {
        SkyBrightcoveVideoView.forwardPlayerEvent(this.videoView, event);
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter singleEmitter) {
        // Runs once per subscription to the Single, so each subscriber triggers its own call with
        // its own emitter.
        SkyBrightcoveVideoView.continueExistingVideoOnSubscribe(this.videoView, singleEmitter);
    }

    public VideoViewCallbacks(SkyBrightcoveVideoView skyBrightcoveVideoView) {
        this.videoView = skyBrightcoveVideoView;
    }
}
