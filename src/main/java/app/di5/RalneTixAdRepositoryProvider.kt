package app.di5

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixMainAssetAdRepositoryImpl
import org.kodein.type.generic
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provider body for RalneTixMainAssetAdRepository. Each retrieval gets its own repository
 * instance.
 */
internal object RalneTixAdRepositoryProvider : (NoArgBindingDI<Any>) -> RalneTixMainAssetAdRepositoryImpl {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: NoArgBindingDI<Any>): RalneTixMainAssetAdRepositoryImpl {
        // Needs an untagged DeviceContext binding. A missing binding fails when this runs, not
        // when the binding is declared.
        return RalneTixMainAssetAdRepositoryImpl(
            aware.directDI.Instance(generic<DeviceContext>(), null)
        )
    }
}
