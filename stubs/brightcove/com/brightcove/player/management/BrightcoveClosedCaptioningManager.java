// Stand-in for the Brightcove player SDK (not served): the process-wide caption style.
package com.brightcove.player.management;

import android.content.Context;
import com.brightcove.player.captioning.BrightcoveCaptionStyle;

public class BrightcoveClosedCaptioningManager {
    private static BrightcoveClosedCaptioningManager instance;
    private BrightcoveCaptionStyle style;

    /**
     * The context goes unused and the style starts as null, kept in memory only, unlike the SDK's
     * manager, which stores it in the app's shared preferences.
     */
    public static synchronized BrightcoveClosedCaptioningManager getInstance(Context context) {
        if (instance == null) instance = new BrightcoveClosedCaptioningManager();
        return instance;
    }

    public void setStyle(BrightcoveCaptionStyle style) {
        this.style = style;
    }

    public BrightcoveCaptionStyle getStyle() {
        return style;
    }
}
