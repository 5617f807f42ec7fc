package com.welravel.digitalcontentsdk.ratings;

import javax.inject.Inject;

/**
 * The SDK's app-rating prompt state, injected into the screens that may ask for a rating; the
 * screens in the build only hold it.
 */
public class RatingsManager {

    @Inject
    public RatingsManager() {
    }
}
