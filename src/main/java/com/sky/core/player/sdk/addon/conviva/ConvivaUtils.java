/*
 * A final class that declares no members or constructors.
 */
package com.sky.core.player.sdk.addon.conviva;

public final class ConvivaUtils {
}
