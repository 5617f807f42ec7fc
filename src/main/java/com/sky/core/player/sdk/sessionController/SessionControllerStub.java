/*
 * Empty final class: nothing but the implicit public constructor, and no subclassing.
 */
package com.sky.core.player.sdk.sessionController;

public final class SessionControllerStub {
}
