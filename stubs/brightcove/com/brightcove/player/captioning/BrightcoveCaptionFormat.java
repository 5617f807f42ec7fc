// Stand-in for the Brightcove player SDK (not served): the MIME type of a caption file.
package com.brightcove.player.captioning;

public class BrightcoveCaptionFormat {
    private final String type;
    private final String language;

    public BrightcoveCaptionFormat(String type, String language) {
        this.type = type;
        this.language = language;
    }

    public String language() {
        return language;
    }

    public String type() {
        return type;
    }
}
