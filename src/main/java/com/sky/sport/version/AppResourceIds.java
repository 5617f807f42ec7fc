/*
 * Holds one static integer identifier for a version content description, inside a nested string
 * holder.
 */
package com.sky.sport.version;

public final class AppResourceIds {

    private AppResourceIds() { /* constants only. */ }

    public static final class string {
        public static int content_description_version = 2131886281;
        private string() { /* constants only. */ }
    }
}
