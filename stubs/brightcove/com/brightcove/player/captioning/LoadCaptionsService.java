// Stand-in for the Brightcove player SDK (not served): loads a caption file into the player; this
// stand-in emits "captionsLoaded" with the address it was given.
package com.brightcove.player.captioning;

import android.net.Uri;
import com.brightcove.player.event.EventEmitter;
import java.util.HashMap;
import java.util.Map;

public class LoadCaptionsService {
    private final EventEmitter emitter;

    public LoadCaptionsService(EventEmitter emitter) {
        this.emitter = emitter;
    }

    public void loadCaptions(Uri uri, String type) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("uri", uri);
        properties.put("type", type);
        emitter.emit("captionsLoaded", properties);
    }
}
