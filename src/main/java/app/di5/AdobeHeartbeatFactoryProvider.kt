/*
 * Builds a fresh AdobeMediaHeartbeatFactoryImpl on each call. AdobeMediaBindings uses it as a
 * provider for AdobeMediaHeartbeatFactory.
 */
package app.di5

import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatFactoryImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object AdobeHeartbeatFactoryProvider : (NoArgBindingDI<Any>) -> AdobeMediaHeartbeatFactoryImpl {
    override operator fun invoke(base: NoArgBindingDI<Any>): AdobeMediaHeartbeatFactoryImpl {
        return AdobeMediaHeartbeatFactoryImpl()
    }
}
