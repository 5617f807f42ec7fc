package com.welravel.digitalcontentsdk.core.tracking;

import javax.inject.Inject;

/**
 * The SDK's page tracker, injected into the web page screen; the screens in the build only hold
 * it.
 */
public class Tracker {

    @Inject
    public Tracker() {
    }
}
