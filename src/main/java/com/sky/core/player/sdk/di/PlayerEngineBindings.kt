/*
 * Registers engine-level bindings: one shared system CaptioningManager and a factory that builds a
 * fresh Long-keyed priority queue per request.
 */
package com.sky.core.player.sdk.di

import android.content.Context
import android.view.accessibility.CaptioningManager
import com.sky.core.player.sdk.common.ContextWrapper
import java.util.Queue
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton

internal val PlayerEngineBindings: DI.Builder.() -> Unit = {
    // Caption Manager
    bind<CaptioningManager>() with singleton {
        // Because of the singleton binding, the lookup runs once; a null result makes the cast
        // throw.
        instance<ContextWrapper>().context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
    }

    bind<Queue<Pair<Long, *>>>() with factory(PriorityQueueFactory)
}
