/*
 * Holds Android resource ids as plain int fields, grouped into nested classes by resource kind in
 * the same shape as a generated R class. VaultLibrary reads string.account_type from here to name
 * the account type. The fields are public and not final, so any code can reassign them.
 */
package com.sky.vault;

public final class AppResourceIds {

    /**
     * Private constructors here and in each nested class stop instantiation; only the static
     * fields are meant to be read.
     */
    private AppResourceIds() {

    }

    public static final class string {

        private string() {

        }

        public static int account_type = 2131886114;
        public static int app_name = 2131886116;
        public static int account_name = 2131886110;
        public static int blt_region_timezone = 2131886122;

    }

    public static final class array {

        private array() {

        }

        public static int sps_pin_values = 2130903055;
        public static int sps_pin_mandatory = 2130903054;
        public static int date_format_am_pm = 2130903052;

    }

    public static final class xml {

        private xml() {

        }

        public static int authenticator = 2132082688;

    }

    public static final class drawable {

        private drawable() {

        }

        public static int sps_authenticator_icon = 2131231691;

    }

}
