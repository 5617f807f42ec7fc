/*
 * Declares the PlayerModule DI module. It holds a constant for the timeline flag, a
 * PlayerController factory that mixes per-call session data with dependencies from the container,
 * and an injector for each player scope context. It also has three provider bindings for the user
 * agent, build properties and system properties. The factory and provider bindings build a new
 * object on every retrieval. Only the multiton injector is reused, once for each
 * PlayerScopeContext.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.BuildConfig
import com.sky.core.player.sdk.data.PlayerControllerArgs
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerController.PlayerControllerImpl
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.BuildPropProviderImpl
import com.sky.core.player.sdk.util.SystemPropertiesProvider
import com.sky.core.player.sdk.util.SystemPropertiesProviderImpl
import com.sky.core.player.sdk.util.UserAgentProvider
import com.sky.core.player.sdk.util.UserAgentProviderImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.with

internal object PlayerModuleBindings {
    val instance = DI.Module(name = "PlayerModule") {
        // Binds BuildConfig.timelineEnabled under the tag TIMELINE_ENABLED, so a lookup must pass
        // that same tag to find it.
        constant(tag = "TIMELINE_ENABLED") with BuildConfig.timelineEnabled

        // Each retrieval must pass a PlayerControllerArgs. Only sessionItem, sessionOptions and
        // sessionMetadata come from that argument. Every other constructor parameter is looked up
        // in the container, and capabilities is found by the PLAYER_CAPABILITIES tag.
        bind<PlayerController>() with factory { playerControllerArgs: PlayerControllerArgs ->
            PlayerControllerImpl(
                context = instance(),
                configuration = instance(),
                clientInformation = instance(),
                sessionItem = playerControllerArgs.sessionItem,
                sessionOptions = playerControllerArgs.sessionOptions,
                sessionMetadata = playerControllerArgs.sessionMetadata,
                prefetchManager = instance(),
                prefetchEventListener = instance(),
                mediaDrmCapabilities = instance(),
                coroutineScope = instance(),
                moviesReporter = instance(),
                sessionController = instance(),
                frameworkReporter = instance(),
                capabilities = instance(tag = "PLAYER_CAPABILITIES"),
                asyncCoroutineScope = instance(),
                playerInstance = instance(),
            )
        }

        // One injector per player scope context
        bind<ReleasableDiAware>(tag = "PLAYER_CONTROLLER_INJECTOR") with scoped(PlayerScope).multiton { sessionId: PlayerScopeContext ->
            PlayerControllerInjector(
                context = instance(),
                playerControllerId = sessionId,
            )
        }

        // A provider runs again on every retrieval, so each caller gets its own
        // UserAgentProviderImpl.
        bind<UserAgentProvider>() with provider {
            UserAgentProviderImpl(context = instance())
        }

        // BuildPropProviderImpl needs nothing from the container and is rebuilt on each retrieval.
        bind<BuildPropProvider>() with provider {
            BuildPropProviderImpl()
        }

        // A new SystemPropertiesProviderImpl is built on every retrieval, using the context found
        // at that moment.
        bind<SystemPropertiesProvider>() with provider {
            SystemPropertiesProviderImpl(context = instance())
        }
    }
}
