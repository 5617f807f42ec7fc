// Stand-in for the Brightcove player SDK (not served): how captions are drawn.
package com.brightcove.player.captioning;

public class BrightcoveCaptionStyle {
    public final int backgroundColor, backgroundOpacity, edgeColor, foregroundColor, foregroundOpacity;
    public final int edgeType, windowColor, windowOpacity, preset;
    public final String typeface, fontSize;

    private BrightcoveCaptionStyle(Builder b) {
        backgroundColor = b.backgroundColor;
        backgroundOpacity = b.backgroundOpacity;
        edgeColor = b.edgeColor;
        foregroundColor = b.foregroundColor;
        foregroundOpacity = b.foregroundOpacity;
        edgeType = b.edgeType;
        windowColor = b.windowColor;
        windowOpacity = b.windowOpacity;
        preset = b.preset;
        typeface = b.typeface;
        fontSize = b.fontSize;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int backgroundColor, backgroundOpacity, edgeColor, foregroundColor, foregroundOpacity;
        private int edgeType, windowColor, windowOpacity, preset;
        private String typeface, fontSize;

        public Builder backgroundColor(int v) { backgroundColor = v; return this; }
        public Builder backgroundOpacity(int v) { backgroundOpacity = v; return this; }
        public Builder edgeColor(int v) { edgeColor = v; return this; }
        public Builder foregroundColor(int v) { foregroundColor = v; return this; }
        public Builder foregroundOpacity(int v) { foregroundOpacity = v; return this; }
        public Builder edgeType(int v) { edgeType = v; return this; }
        public Builder windowColor(int v) { windowColor = v; return this; }
        public Builder windowOpacity(int v) { windowOpacity = v; return this; }
        public Builder preset(int v) { preset = v; return this; }
        public Builder typeface(String v) { typeface = v; return this; }
        public Builder fontSize(String v) { fontSize = v; return this; }

        public BrightcoveCaptionStyle build() {
            return new BrightcoveCaptionStyle(this);
        }
    }
}
