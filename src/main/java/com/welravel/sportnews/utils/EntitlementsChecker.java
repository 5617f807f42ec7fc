package com.welravel.sportnews.utils;

import javax.inject.Inject;

/**
 * Checks what the signed-in user is entitled to, injected into the web page screens; the screens
 * in the build only hold it.
 */
public class EntitlementsChecker {

    @Inject
    public EntitlementsChecker() {
    }
}
