/*
 * Declares an empty final class with no fields or methods here.
 */
package com.comcast.helio.player.util;

public final class PlayerUtil {
}
