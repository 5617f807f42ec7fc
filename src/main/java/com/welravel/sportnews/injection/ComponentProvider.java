package com.welravel.sportnews.injection;

import android.content.Context;

import com.welravel.sportnews.di.SportNewsComponentProvider;
import com.welravel.sportnews.di.SportNewsComponent;

/**
 * Hands screens and receivers the app's graph. The application object builds and keeps it, so the
 * context passed must be the application context.
 */
public final class ComponentProvider {

    private ComponentProvider() {
    }

    public static SportNewsComponent from(Context applicationContext) {
        return ((SportNewsComponentProvider) applicationContext).getSportNewsComponent();
    }
}
