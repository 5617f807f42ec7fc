/*
 * Builds a player-controller container that inherits an existing container and adds
 * player-specific bindings. It has the shape of a DI.MainBuilder init block. On invoke it reads
 * the injector's playerScopeContext and extends from the aware container. It then binds, from that
 * context, the Activity, VideoPlayerView and Display as singletons, plus per-SessionItem session
 * injectors, a session controller factory and the PlayerControllerManager singleton.
 */
package com.sky.core.player.sdk.di

import android.app.Activity

import com.sky.core.player.sdk.playerController.PlayerControllerManager
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.ui.Display
import com.sky.core.player.sdk.ui.VideoPlayerView

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.multiton
import org.kodein.di.scoped
import org.kodein.di.singleton

internal class PlayerControllerBindings(
    private val injector: PlayerControllerInjector,
    private val aware: DIAware
) : (DI.MainBuilder) -> Unit {
    override fun invoke(mainBuilder: DI.MainBuilder) {
        // playerScopeContext must be set before the container is built. A null value stops the
        // build with IllegalArgumentException before any binding is added.
        val context = injector.playerScopeContext
            ?: throw IllegalArgumentException("PlayerInjector playerScopeContext is null!")

        // Extending first makes every binding of the parent container visible, so the bindings
        // below are added on top of it.
        mainBuilder.extend(aware.di)

        // bind the activity from the injector context
        mainBuilder.bind<Activity>(tag = null, overrides = null) with mainBuilder.singleton(
            creator = ActivityProvider(context)
        )

        // bind the VideoPlayerView from the injector context
        mainBuilder.bind<VideoPlayerView>(tag = null, overrides = null) with mainBuilder.singleton(
            creator = VideoPlayerViewProvider(context)
        )

        // bind the Display from the injector context
        mainBuilder.bind<Display>(tag = null, overrides = null) with mainBuilder.singleton(
            creator = DisplayProvider(context)
        )

        // Each SessionItem scope gets one SessionInjector for each distinct SessionInjectorArgs,
        // and repeated lookups with an equal argument reuse it.
        mainBuilder.bind<DIAware>(tag = "SESSION_INJECTOR", overrides = null) with mainBuilder.scoped(
            SessionItemScope
        ).multiton(creator = SessionInjectorFactory)

        // Each lookup runs SessionControllerFactory with the caller's argument, so session
        // controllers are never cached.
        mainBuilder.bind<SessionControllerInternal>() with mainBuilder.factory(
            creator = SessionControllerFactory(injector)
        )

        // The manager is built once and receives this container, including the activity, view,
        // display and session bindings above.
        mainBuilder.bind<PlayerControllerManager>() with mainBuilder.singleton(
            creator = PlayerControllerManagerProvider
        )
    }
}
