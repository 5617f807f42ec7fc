/*
 * Supplies the DownloadTracker through DownloadModuleHelper, passing one untagged injected
 * dependency and the tagged user-agent string.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.downloads.DownloadTracker
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal val DownloadTrackerSingleton: NoArgBindingDI<Any>.() -> DownloadTracker =
    {
        DownloadModuleHelper.buildDownloadTracker(
            instance(),
            instance("USER_AGENT_STRING"),
        )
    }
