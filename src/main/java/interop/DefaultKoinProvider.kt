/*
 * Supplies Koin lazily as a no-argument function: type 0 returns the default Koin context, any
 * other type returns that context's root scope.
 */
package interop

import org.koin.compose.defaultKoinContext
import org.koin.compose.warnNoContext

class DefaultKoinProvider(private val providerType: Int) : () -> Any {

    override fun invoke(): Any {
        return if (providerType == 0) {
            // The also block runs warnNoContext on every call before the context is returned.
            defaultKoinContext.also { warnNoContext(it) }
        } else {
            // Same lookup as type 0, then one step further through the scope registry.
            defaultKoinContext.also { warnNoContext(it) }.scopeRegistry.rootScope
        }
    }

    companion object {

        val scopeProvider = DefaultKoinProvider(providerType = 1)

        val koinProvider = DefaultKoinProvider(providerType = 0)
    }
}
