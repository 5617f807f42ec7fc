package com.welravel.sportnews.di;

/**
 * Implemented by the application, which builds the app's graph once and keeps it.
 */
public interface SportNewsComponentProvider {

    SportNewsComponent getSportNewsComponent();
}
