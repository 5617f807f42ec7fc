/*
 * Registers ExternalDisplayWrapper so that each lookup runs ExternalDisplayWrapperProvider and
 * returns a new ExternalDisplayWrapperImpl.
 */
package app.di5

import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayWrapper
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayWrapperImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

/**
 * Binds [ExternalDisplayWrapper] to a new instance per request.
 */
internal object ContentProtectionBindings : (DI.Builder) -> Unit {
    override operator fun invoke(builder: DI.Builder) {
        // The explicit type arguments fix the context as Any and the built type as the
        // implementation, matching the provider's signature.
        builder.bind<ExternalDisplayWrapper>(tag = null) with builder.provider<Any, ExternalDisplayWrapperImpl>(ExternalDisplayWrapperProvider)
    }
}
