/*
 * Declares a final class with an empty body, so it can neither be subclassed nor do any work.
 */
package com.sky.core.player.sdk.debug.view;

public final class DebugViewStub {
}
