/*
 * Registers the Freewheel bindings on a Kodein DI builder. The interactor is a factory keyed on
 * FreewheelInteractorArgs, so callers must pass arguments. The tracking interactor and the parser
 * are providers, so every lookup makes a new instance instead of sharing one.
 */
package app.di5

import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParser
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParserImpl
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractor
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorArgs
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorImpl
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractor
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractorImpl
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

internal object FreewheelModuleInit {
    /**
     * The tracking interactor provider needs a NetworkApi and the parser provider needs a
     * DeviceContext from the container. Neither is bound here, so both must be bound in the same
     * DI, or those lookups throw.
     */
    inline val instance: (DI.Builder) -> Unit
        get() = { builder ->
            builder.Bind(generic<FreewheelInteractor>(), null, null) with Factory(
                builder.contextType, generic<FreewheelInteractorArgs>(), generic<FreewheelInteractorImpl>(),
                FreewheelInteractorFactory.instance
            )
            builder.Bind(generic<FreewheelTrackingInteractor>(), null, null) with Provider(
                builder.contextType, generic<FreewheelTrackingInteractorImpl>(),
                FreewheelTrackingInteractorProvider.instance
            )
            builder.Bind(generic<FreewheelParser>(), null, null) with Provider(
                builder.contextType, generic<FreewheelParserImpl>(),
                FreewheelParserProvider.instance
            )
        }
}
