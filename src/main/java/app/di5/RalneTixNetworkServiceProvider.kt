package app.di5

import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractor
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkServiceImpl
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import org.kodein.type.generic
import org.kodein.di.bindings.NoArgBindingDI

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
            aware.directDI.Instance(generic<NetworkApi>(), null),
            aware.directDI.Instance(generic<FreewheelTrackingInteractor>(), null)
        )
    }
}
