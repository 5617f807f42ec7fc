/*
 * Holds Koin setup for previews: previewProvider loads a module whose only definition is a
 * factory, so each request for an AdvertStateManager gets a new instance.
 */
package screenui.tile.compose

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

class KoinPreviewModuleLambda {
    companion object {
        val previewProvider: KoinApplication.() -> Unit = { modules(module(moduleDeclaration = advertModule)) }

        val advertModule: Module.() -> Unit =
            {
                factory(definition = AdvertStateManagerFactory)
            }
    }
}
