package app.di5

import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcherImpl
import org.kodein.di.bindings.BindingDI

/**
 * Creates an [AdInsertionErrorDispatcherImpl] for the preferred media type.
 *
 * @param injector the injector passed to the dispatcher.
 */
internal class AdInsertionErrorDispatcherFactory(private val injector: AddonInjector) :
    (BindingDI<Any>, String) -> AdInsertionErrorDispatcherImpl {
    /**
     * Each call builds a new dispatcher for the given media type. The injector captured at
     * construction is shared by all of them.
     */
    override operator fun invoke(base: BindingDI<Any>, preferredMediaType: String): AdInsertionErrorDispatcherImpl {
        return AdInsertionErrorDispatcherImpl(
            preferredMediaType,
            injector
        )
    }
}
