/*
 * Copies the google_mobile_sdk_app_id and google_mobile_sdk_test_app_id string ids from this
 * package's R into static fields of a non-instantiable nested class.
 */
package com.sky.sport.advertise;

public final class AdvertiseResources {
    private AdvertiseResources() {}

    public static final class string {
        /**
         * Both are resource ids; the id text itself comes from Context.getString.
         */
        public static int google_mobile_sdk_app_id = R.string.google_mobile_sdk_app_id;
        public static int google_mobile_sdk_test_app_id = R.string.google_mobile_sdk_test_app_id;

        private string() {}
    }
}
