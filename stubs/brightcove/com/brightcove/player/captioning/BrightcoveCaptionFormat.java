// Stand-in for the Brightcove player SDK (not served): the MIME type of a caption file.
package com.brightcove.player.captioning;

public class BrightcoveCaptionFormat {
    private final String type;

    public BrightcoveCaptionFormat(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }
}
