/*
 * Supplies the cellular-download flag by reading allowDownloadsOnCellular from the Configuration
 * resolved through the container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal val AllowCellularDownloadsProvider: NoArgBindingDI<Any>.() -> Boolean = {
    instance<Configuration>().allowDownloadsOnCellular
}
