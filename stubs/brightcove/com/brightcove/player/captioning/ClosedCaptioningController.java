// Stand-in for the Brightcove player SDK (not served): the captions part of a video view.
package com.brightcove.player.captioning;

import com.brightcove.player.event.EventEmitter;

public class ClosedCaptioningController {
    private final LoadCaptionsService loadCaptionsService;
    private boolean importSystemSettings = true;

    public ClosedCaptioningController(EventEmitter emitter) {
        loadCaptionsService = new LoadCaptionsService(emitter);
    }

    public LoadCaptionsService getLoadCaptionsService() {
        return loadCaptionsService;
    }

    public void setShouldImportSystemSettings(boolean importSystemSettings) {
        this.importSystemSettings = importSystemSettings;
    }

    public boolean shouldImportSystemSettings() {
        return importSystemSettings;
    }
}
