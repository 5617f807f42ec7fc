/*
 * Lets one RxJava Consumer class stand in for seven callbacks across player-state, video view,
 * placeholder and video-auth code. On each accept, the emitted item and the stored Kotlin function
 * go to one static helper chosen by the constructor's integer, and that helper decides what to do
 * with them.
 */
package com.welravel.digitalcontent.brightcoveplayer.conviva;

import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView;
import com.welravel.digitalcontent.brightcoveplayer.inline.placeholder.PlaceholderManager;
import com.welravel.digitalcontent.brightcoveplayer.inline.statemanager.PlayerStateManager;
import com.welravel.digitalcontent.videoauth.repository.VideoAuthRepositoryImpl;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class PlayerEventConsumer implements Consumer {
    // Selects which of the merged consumers this instance forwards to
    public final int classId;
    public final Function1 function;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Ids 0 to 5 map to fixed helpers, and any other value, including negatives, reaches the
        // auth repository's consumeSuccess.
        switch (this.classId) {
            case 0:
                ConvivaPlayerStateListener.notifyListener(obj, this.function);
                return;
            case 1:
                SkyBrightcoveVideoView.dispatchVideoResult(obj, this.function);
                return;
            case 2:
                SkyBrightcoveVideoView.dispatchVideoError(obj, this.function);
                return;
            case 3:
                PlaceholderManager.invokeErrorCallback(obj, this.function);
                return;
            case 4:
                PlaceholderManager.invokeSuccessCallback(obj, this.function);
                return;
            case 5:
                PlayerStateManager.dispatchToPipCallback(obj, this.function);
                return;
            default:
                VideoAuthRepositoryImpl.consumeSuccess(obj, this.function);
                return;
        }
    }

    /**
     * The function is stored as given and is only passed on to the selected helper, never called
     * here.
     */
    public PlayerEventConsumer(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }
}
