/*
 * Holds no fields; the private constructor only prevents instances.
 */
package com.sky.sport.analyticsui;

public final class AnalyticsUiResources {
    private AnalyticsUiResources() {}
}
