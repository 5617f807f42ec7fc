/*
 * A final class with no members of its own beyond the implicit constructor.
 */
package com.sky.core.player.sdk.util;

public final class PlayerUtilStub {
}
