/*
 * Holds no state or behaviour: a final class whose only member is the implicit public constructor.
 */
package com.sky.core.player.sdk.debug.view;

public final class DebugViewHolder {
}
