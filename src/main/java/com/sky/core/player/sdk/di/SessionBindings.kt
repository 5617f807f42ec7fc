package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.log.VideoStartupTimer
import com.sky.core.player.sdk.sessionController.BufferingTimer

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.multiton
import org.kodein.di.provider

/**
 * Session specific DI bindings, extending the DI of [diAware].
 */
internal class SessionBindings(val diAware: DIAware) : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        val diBuilder = builder
        // Extending first lets session bindings resolve anything bound in the parent container.
        diBuilder.extend(diAware.di)
        diBuilder.bind<VideoStartupTimer>() with diBuilder.provider(creator = VideoStartupTimerProvider)

        // One buffering timer per Long argument
        diBuilder.bind<BufferingTimer>() with diBuilder.multiton(creator = BufferingTimerFactory)

        // KFunction0<Unit> is a subtype of () -> Unit, so the provider fits this binding.
        diBuilder.bind<() -> Unit>(tag = "MAIN_THREAD_CHECK") with diBuilder.provider(creator = SharedInstanceProvider)
    }
}
