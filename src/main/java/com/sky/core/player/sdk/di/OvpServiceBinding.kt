/*
 * Registers OVPService in a DI builder as a singleton, so the factory's result is shared once
 * created.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ovpService.OVPService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

internal object OvpServiceBinding : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        builder.bind<OVPService>() with builder.singleton(creator = OvpServiceFactory)
    }
}
