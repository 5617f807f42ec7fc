/*
 * Registers NetworkApi as a singleton, built once by NativeNetworkApiProvider on first lookup and
 * shared by every later lookup.
 */
package app.di5

import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * Binds [NetworkApi] to a singleton native network API.
 */
internal object NetworkApiBindings : (DI.Builder) -> Unit {
    override operator fun invoke(builder: DI.Builder) {
        builder.bind<NetworkApi>(tag = null) with builder.singleton(creator = NativeNetworkApiProvider)
    }
}
