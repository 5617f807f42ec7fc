/*
 * Re-exports three string ids and four drawable ids from this module's R, grouped by resource type
 * in non-instantiable nested classes.
 */
package com.sky.sport.errorui;

public final class ErrorUiResources {
    private ErrorUiResources() {}

    public static final class string {
        public static int error_no_internet = com.sky.sport.errorui.R.string.error_no_internet;
        public static int error_server_unreachable = com.sky.sport.errorui.R.string.error_server_unreachable;
        /**
         * This retry is a different field from VideoControlsResources.string.retry; each copies
         * its own module's R, so the two ints need not match.
         */
        public static int retry = com.sky.sport.errorui.R.string.retry;

        private string() {}
    }

    public static final class drawable {
        /**
         * Drawables come in dark and light pairs; nothing here picks between them, so the caller
         * chooses one per theme.
         */
        public static int ic_no_internet_dark = com.sky.sport.errorui.R.drawable.ic_no_internet_dark;
        public static int ic_no_internet_light = com.sky.sport.errorui.R.drawable.ic_no_internet_light;
        public static int ic_warning_dark = com.sky.sport.errorui.R.drawable.ic_warning_dark;
        public static int ic_warning_light = com.sky.sport.errorui.R.drawable.ic_warning_light;

        private drawable() {}
    }
}
