/*
 * Empty final class with no fields or methods; only Java's implicit public no-argument constructor
 * exists.
 */
package com.sky.core.player.sdk.debug.view;

public final class DebugViewFactory {
}
