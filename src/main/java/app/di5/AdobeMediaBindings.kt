/*
 * Registers the heartbeat factory interface and TimeZoneUtils on a DI builder, each through its
 * own creator object.
 */
package app.di5

import com.sky.core.player.addon.common.internal.util.TimeZoneUtils
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Binds the Adobe media heartbeat factory and the time zone utilities.
 */
internal object AdobeMediaBindings : (DI.Builder) -> Unit {
    override operator fun invoke(builder: DI.Builder) {
        // A provider binding runs its creator on every lookup, so each request gets a new factory.
        builder.bind<AdobeMediaHeartbeatFactory>(tag = null) with builder.provider(AdobeHeartbeatFactoryProvider)
        // A singleton binding runs its creator once, on first request, and returns that instance
        // afterwards.
        builder.bind<TimeZoneUtils>(tag = null) with builder.singleton(creator = TimeZoneUtilsProvider)
    }
}
