/*
 * Registers the four deep link bindings in a Koin module by casting each shared factory to a typed
 * definition. The casts are unchecked, so each factory's variant must build a subtype of the
 * interface it is bound to, or using the resolved value fails with a ClassCastException.
 */
package app.deeplink.di

import com.sky.sport.deeplink.interfaces.IntentAdapter
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.interfaces.data.DeepLinkRepository
import com.sky.sport.interfaces.navigation.NavigateAdapter

import org.koin.core.definition.Definition
import org.koin.core.module.Module

@Suppress("UNCHECKED_CAST")
class DeepLinkModule : (Module) -> Unit by ({ module: Module ->
    module.factory<DeepLinkRepository>(
        definition = DeepLinkFactories.repositoryFactory as Definition<DeepLinkRepository>
    )

    /**
     * Unlike the repository, which is a factory, these three are singles and are created once per
     * container.
     */
    module.single<NavigateAdapter>(
        definition = DeepLinkFactories.navigationAdapterFactory as Definition<NavigateAdapter>,
    )

    module.single<DeepLinkService>(
        definition = DeepLinkFactories.serviceFactory as Definition<DeepLinkService>,
    )

    module.single<IntentAdapter>(
        definition = DeepLinkFactories.intentAdapterFactory as Definition<IntentAdapter>,
    )
}) {
    companion object {
        val instance = DeepLinkModule()
    }
}
