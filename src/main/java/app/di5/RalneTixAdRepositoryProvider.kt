package app.di5

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixMainAssetAdRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Provider body for RalneTixMainAssetAdRepository. Each retrieval gets its own repository
 * instance.
 */
object RalneTixAdRepositoryProvider : (NoArgBindingDI<Any>) -> RalneTixMainAssetAdRepositoryImpl {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: NoArgBindingDI<Any>): RalneTixMainAssetAdRepositoryImpl {
        // Needs an untagged DeviceContext binding. A missing binding fails when this runs, not
        // when the binding is declared.
        return RalneTixMainAssetAdRepositoryImpl(
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault1().superType) as JVMTypeToken<DeviceContext>, DeviceContext::class.java), null)
        )
    }

    // Capture the generic type used to build the DI type token
    private class RalneTixModuleInstanceDefault1 : TypeReference<DeviceContext>()
}
