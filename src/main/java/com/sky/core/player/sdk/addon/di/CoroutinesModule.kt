package com.sky.core.player.sdk.addon.di

import app.di5.CoroutinesModuleInit
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

/**
 * The add-ons' jobs and coroutine scopes (ASYNC_COROUTINE_SCOPE, MAIN_THREAD_COROUTINE_SCOPE).
 */
public class CoroutinesModule : Module {

    override fun module(): DI.Module = DI.Module(
        name = "CoroutinesModule", init = CoroutinesModuleInit.instance
    )
}
