/*
 * An empty class with a private constructor and no members to use.
 */
package com.sky.sport.deeplinkui;

public final class DeeplinkUiResources {
    private DeeplinkUiResources() {}
}
