/*
 * Lets a suspending caller run the wrapped collector's collect by invoking this object.
 */
package com.sky.core.player.sdk.debug

import com.sky.core.player.sdk.debug.stats.DataCollector

internal class AddOnComponentsBindings(
    private val collector: DataCollector<*>,
) {
    suspend operator fun invoke() = collector.collect()
}
