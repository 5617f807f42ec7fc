/*
 * An empty holder whose private constructor stops it from being instantiated.
 */
package com.sky.sport.config;

public final class ConfigResources {
    private ConfigResources() {}
}
