package app.di5

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.networkLayer.NativeNetworkApi
import okhttp3.OkHttpClient
import org.kodein.type.generic
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provider body for NativeNetworkApi. Each time it runs, it resolves its dependencies and returns
 * a new NativeNetworkApi.
 */
internal object NativeNetworkApiProvider : (NoArgBindingDI<Any>) -> NativeNetworkApi {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: NoArgBindingDI<Any>): NativeNetworkApi {
        // DeviceContext and OkHttpClient must both be bound untagged. The client is passed through
        // as resolved, so whether calls share one client depends on how OkHttpClient is bound.
        return NativeNetworkApi(
            aware.directDI.Instance(generic<DeviceContext>(), null),
            aware.directDI.Instance(generic<OkHttpClient>(), null)
        )
    }
}
