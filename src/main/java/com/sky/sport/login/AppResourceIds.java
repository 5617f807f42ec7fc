/*
 * Holds one static integer identifier for a network security configuration, inside a nested xml
 * holder class.
 */
package com.sky.sport.login;

public final class AppResourceIds {

    private AppResourceIds() { /* constants only. */ }

    public static final class xml {
        public static int network_security_config = 2132082695;
        private xml() { /* constants only. */ }
    }
}
