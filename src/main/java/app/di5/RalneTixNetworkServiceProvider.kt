package app.di5

import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractor
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkServiceImpl
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Provider body for RalneTixNetworkService. It runs on every retrieval, so dependencies are
 * resolved again and a new instance is returned each time.
 */
internal object RalneTixNetworkServiceProvider : (NoArgBindingDI<Any>) -> RalneTixNetworkServiceImpl {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: NoArgBindingDI<Any>): RalneTixNetworkServiceImpl {
        // Both dependencies are untagged and required. Instance throws at retrieval time if
        // NetworkApi or FreewheelTrackingInteractor has no binding.
        return RalneTixNetworkServiceImpl(
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault1().superType) as JVMTypeToken<NetworkApi>, NetworkApi::class.java), null),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault2().superType) as JVMTypeToken<FreewheelTrackingInteractor>, FreewheelTrackingInteractor::class.java), null)
        )
    }

    // Capture the generic types used to build the DI type tokens
    private class RalneTixModuleInstanceDefault1 : TypeReference<NetworkApi>()
    private class RalneTixModuleInstanceDefault2 : TypeReference<FreewheelTrackingInteractor>()
}
