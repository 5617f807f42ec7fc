/*
 * Holds static integer identifiers for a notification icon and a launcher icon, each in a nested
 * holder named for its kind. No class here can be instantiated.
 */
package com.sky.sport.notifications;

public final class AppResourceIds {

    private AppResourceIds() { /* constants only. */ }

    public static final class drawable {
        public static int ic_notification = 2131231346;
        private drawable() { /* constants only. */ }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        private mipmap() { /* constants only. */ }
    }
}
