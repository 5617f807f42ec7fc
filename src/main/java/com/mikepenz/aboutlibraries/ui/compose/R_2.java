/*
 * Declares no members, and the private constructor stops instantiation.
 */
package com.mikepenz.aboutlibraries.ui.compose;

public final class R_2 {

    private R_2() {
    }
}
