/*
 * Mirrors one string id and one drawable id from this package's R, each in a nested class named
 * after its resource type.
 */
package com.sky.sport.coreui;

public final class CoreUiResources {
    private CoreUiResources() {}

    public static final class string {
        /**
         * Unqualified R resolves to com.sky.sport.coreui.R because this class sits in the same
         * package.
         */
        public static int privacy_options = R.string.privacy_options;

        private string() {}
    }

    public static final class drawable {
        public static int ic_force_upgrade_logo = R.drawable.ic_force_upgrade_logo;

        private drawable() {}
    }
}
