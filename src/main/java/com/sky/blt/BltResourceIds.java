/*
 * Holds the integer resource ids that BltLibrary and BltTimeZoneRepository pass to Android
 * resource lookups, and the class cannot be instantiated.
 */
package com.sky.blt;

/**
 * Resource ids used by BLT.
 */
public final class BltResourceIds {

    private BltResourceIds() {
    }

    public static final class array {

        private array() {
        }

        public static int date_format_am_pm = 2130903052;
    }

    public static final class string {

        private string() {

        }

        public static int blt_region_timezone = 2131886122;
    }

}
