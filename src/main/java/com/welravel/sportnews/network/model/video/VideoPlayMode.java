/*
 * Lists three ways a video can be played, each with a fixed label and section string; getSection
 * prefixes the section with an optional channel set at runtime.
 */
package com.welravel.sportnews.network.model.video;

public enum VideoPlayMode {

    FULLSCREEN("fullscreen", "article:video"),
    VIDEO_EXPERIENCE_LAYER("in-line", "video"),
    ENHANCED_LIVE_TIMELINE("timeline", "timeline");

    private final String label;
    private final String section;
    /**
     * Mutable although it lives on an enum constant, so a channel set on one mode is seen by every
     * caller until changed again.
     */
    private String channel;

    VideoPlayMode(String label, String section) {
        this.label = label;
        this.section = section;
    }

    public String getLabel() {
        return label;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSection() {
        if (channel!= null) {
            // For example, channel "news" on FULLSCREEN gives "news:article:video".
            return String.format("%s:%s", channel, section);
        } else {
            return section;
        }
    }
}
