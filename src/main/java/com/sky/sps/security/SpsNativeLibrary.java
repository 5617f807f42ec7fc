/*
 * Loads the native "hmac" library once, in a static initialiser that runs when this class or a
 * subclass first initialises; a link failure is rethrown only on Dalvik or ART and is swallowed on
 * any other VM.
 */
package com.sky.sps.security;

import java.util.Locale;

public class SpsNativeLibrary {
    static {
        loadLibrary();
    }

    private static void handleLinkError(UnsatisfiedLinkError e) {
        // Only rethrow when running on an Android VM (Dalvik or ART).
        String vm = System.getProperty("java.vm.name");
        if ("Dalvik".equalsIgnoreCase(vm) || vm.toUpperCase(Locale.US).startsWith("ART")) {
            throw e;
        }
    }

    private static void loadLibrary() {
        try {
            System.loadLibrary("hmac");
        } catch (UnsatisfiedLinkError e) {
            handleLinkError(e);
        }
    }
}
