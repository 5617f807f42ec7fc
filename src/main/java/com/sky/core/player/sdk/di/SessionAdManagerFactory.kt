/*
 * Factory creator for SessionAdManagerImpl. The session item, metadata and addon manager come from
 * the caller's SessionAdManagerArgs. Only the core injector is taken from the container, as a
 * DIAware under the CORE_INJECTOR tag, and each run builds a new manager.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionAdManagerArgs
import com.sky.core.player.sdk.sessionController.SessionAdManagerImpl
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SessionAdManagerFactory {
    val instance: BindingDI<*>.(SessionAdManagerArgs) -> SessionAdManagerImpl =
        { args: SessionAdManagerArgs ->
            SessionAdManagerImpl(
                sessionItem = args.sessionItem,
                sessionMetadata = args.sessionMetadata,
                addonManager = args.addonManager,
                coreInjector = instance<DIAware>(tag = "CORE_INJECTOR"),
            )
        }
}
