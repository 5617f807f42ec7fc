package com.sky.core.player.sdk.di

import org.kodein.di.DI
import org.kodein.di.DIAware

/**
 * The injector of one session item (written from its callers: the player controller's "SESSION_INJECTOR" binding
 * creates it with the player controller's injector): the session bindings on top of that injector's.
 */
internal class SessionInjector(playerInjector: DIAware) : DIAware {
    override val di: DI = DI { SessionBindings(playerInjector)(this) }
}
