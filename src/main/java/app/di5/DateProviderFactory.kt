/*
 * Creates a new DateProviderImpl on each call, naming the class by its full package path.
 */
package app.di5

import com.sky.core.player.addon.common.DateProviderImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object DateProviderFactory : (NoArgBindingDI<Any>) -> DateProviderImpl {
    override operator fun invoke(base: NoArgBindingDI<Any>): DateProviderImpl {
        return com.sky.core.player.addon.common.DateProviderImpl()
    }
}
