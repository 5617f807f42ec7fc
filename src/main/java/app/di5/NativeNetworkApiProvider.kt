package app.di5

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.networkLayer.NativeNetworkApi
import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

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
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(PlatformAddonModuleInstanceDefault1().superType) as JVMTypeToken<DeviceContext>, DeviceContext::class.java), null),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(PlatformAddonModuleInstanceDefault2().superType) as JVMTypeToken<OkHttpClient>, OkHttpClient::class.java), null)
        )
    }

    // Capture the generic types used to build the DI type tokens
    private class PlatformAddonModuleInstanceDefault1 : TypeReference<DeviceContext>()
    private class PlatformAddonModuleInstanceDefault2 : TypeReference<OkHttpClient>()
}
