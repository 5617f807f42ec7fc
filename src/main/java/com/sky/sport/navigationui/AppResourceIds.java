/*
 * An empty holder class with no fields, whose private constructor blocks instances.
 */
package com.sky.sport.navigationui;

public final class AppResourceIds {
    private AppResourceIds() {}
}
