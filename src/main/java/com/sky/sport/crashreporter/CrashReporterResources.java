/*
 * Contains nothing but a private constructor, so it can't be instantiated.
 */
package com.sky.sport.crashreporter;

public final class CrashReporterResources {
    private CrashReporterResources() {}
}
