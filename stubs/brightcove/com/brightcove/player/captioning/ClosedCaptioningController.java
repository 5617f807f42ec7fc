// Stand-in for the Brightcove player SDK (not served): the captions part of a video view.
package com.brightcove.player.captioning;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import java.util.List;

public class ClosedCaptioningController {
    private final LoadCaptionsService loadCaptionsService;
    private boolean importSystemSettings = true;

    public ClosedCaptioningController(EventEmitter emitter) {
        loadCaptionsService = new LoadCaptionsService(emitter);
    }

    public LoadCaptionsService getLoadCaptionsService() {
        return loadCaptionsService;
    }

    /** Whether the video carries caption sources (its "captionSources" property). */
    public boolean checkIfCaptionsExist(Video video) {
        Object sources = video == null ? null : video.getProperties().get("captionSources");
        return sources instanceof List && !((List<?>) sources).isEmpty();
    }

    public void setShouldImportSystemSettings(boolean importSystemSettings) {
        this.importSystemSettings = importSystemSettings;
    }

    public boolean shouldImportSystemSettings() {
        return importSystemSettings;
    }
}
