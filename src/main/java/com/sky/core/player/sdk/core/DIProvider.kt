package com.sky.core.player.sdk.core

import org.kodein.di.DI

/**
 * The SDK's DI container for the parts Android creates on its own (DownloadServiceImpl), which
 * can't be handed it; null until the SDK has been initialised.
 */
object DIProvider {
    var kodein: DI? = null
}
