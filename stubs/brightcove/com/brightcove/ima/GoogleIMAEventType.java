// Stand-in for the Brightcove IMA plugin (not served): the event names of the ads plugin.
package com.brightcove.ima;

public final class GoogleIMAEventType {
    public static final String AD_STARTED = "adStarted";
    public static final String AD_ERROR = "adError";
    public static final String DID_FAIL_TO_PLAY_AD = "didFailToPlayAd";
    public static final String AD_COMPLETED = "adCompleted";
    public static final String ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo";

    private GoogleIMAEventType() {
    }
}
