/*
 * Exposes the app_name string resource id through a non-final static field.
 */
package com.welravel.digitalcontentsdk;

public final class SdkResources {

    public static final class string {
        public static int app_name = 2131886116;

        private string() {
        }
    }

    private SdkResources() {
    }
}
