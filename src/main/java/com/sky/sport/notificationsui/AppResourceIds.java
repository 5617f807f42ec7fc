/*
 * Holds one static integer identifier for a search item content description, inside a nested
 * string holder.
 */
package com.sky.sport.notificationsui;

public final class AppResourceIds {

    private AppResourceIds() { /* constants only. */ }

    public static final class string {
        public static int content_description_search_item_component = 2131886280;
        private string() { /* constants only. */ }
    }
}
