/*
 * Has no members, and the private constructor blocks instantiation.
 */
package com.welravel.digitalcontent.brightcoveplayer.core;

public final class CoreResources {
    private CoreResources() {
    }
}
