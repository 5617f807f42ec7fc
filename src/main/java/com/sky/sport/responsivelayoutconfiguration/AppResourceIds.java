/*
 * An empty holder class with no fields, whose private constructor blocks instances.
 */
package com.sky.sport.responsivelayoutconfiguration;

public final class AppResourceIds {
    private AppResourceIds() {}
}
