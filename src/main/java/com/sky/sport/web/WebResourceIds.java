/*
 * Holds static integer identifiers for web code, grouped by kind. They cover dark and light
 * toolbar colours for a custom tab, one view id for a web component, and one string for when no
 * browser is found. No holder can be instantiated.
 */
package com.sky.sport.web;

public final class WebResourceIds {

    private WebResourceIds() { /* constants only. */ }

    public static final class color {
        public static int chrome_custom_tab_toolbar_dark = 2131099726;
        public static int chrome_custom_tab_toolbar_light = 2131099727;
        private color() { /* constants only. */ }
    }

    public static final class id {
        public static int sky_web_component = 2131362461;
        private id() { /* constants only. */ }
    }

    public static final class string {
        public static int no_browser_found = 2131886607;
        private string() { /* constants only. */ }
    }
}
