/*
 * Supplies an OfflineLicenseManager through DownloadModuleHelper, passing one untagged dependency,
 * typed by the helper's signature, plus the user-agent string.
 */
package com.sky.core.player.sdk.di

import com.comcast.helio.offline.OfflineLicenseManager
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal val OfflineLicenseManagerProvider: NoArgBindingDI<Any>.() -> OfflineLicenseManager =
    {
        DownloadModuleHelper.buildOfflineLicenseManager(
            instance(),
            instance("USER_AGENT_STRING"),
        )
    }
