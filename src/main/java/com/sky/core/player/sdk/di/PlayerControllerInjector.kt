package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionItem
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.on

/**
 * Player controller injector, has its own session scope,
 * this means that each session item will get its own instance of corresponding objects
 */

internal class PlayerControllerInjector(
    internal var playerScopeContext: PlayerScopeContext?,
    coreInjector: DIAware,
) : ReleasableDiAware {

    // Builds on the core injector's bindings and exposes this injector to its dependents
    override val di: DI = DI {
        PlayerControllerBindings(this@PlayerControllerInjector, coreInjector)(this)
        bind<DIAware>(tag = PLAYER_CONTROLLER_INJECTOR) with instance(this@PlayerControllerInjector)
    }

    fun getSessionInjector(sessionItem: SessionItem): DIAware {
        // Scoping to the session item means session-scoped bindings resolve per item, so each
        // session item gets its own injector instance.
        val sessionDi = on(sessionItem)
        // The tag must match the session injector binding; the argument hands it this player-level
        // injector.
        val sessionInjector: DIAware by sessionDi.instance(tag = "SESSION_INJECTOR", arg = SessionInjectorArgs(this))
        return sessionInjector
    }

    override fun release() {
        PlayerScope.release()
        SessionItemScope.release()
        playerScopeContext = null
    }

    data class SessionInjectorArgs(val playerInjector: DIAware)

    companion object {
        const val PLAYER_CONTROLLER_INJECTOR = "PLAYER_CONTROLLER_INJECTOR"
    }
}
