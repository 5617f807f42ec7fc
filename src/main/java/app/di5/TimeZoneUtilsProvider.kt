/*
 * Creates a new TimeZoneUtilsImpl on each call; AdobeMediaBindings binds it as a singleton, so it
 * runs on first request only.
 */
package app.di5

import com.sky.core.player.addon.common.internal.util.TimeZoneUtilsImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object TimeZoneUtilsProvider : (NoArgBindingDI<Any>) -> TimeZoneUtilsImpl {
    override operator fun invoke(base: NoArgBindingDI<Any>): TimeZoneUtilsImpl {
        return com.sky.core.player.addon.common.internal.util.TimeZoneUtilsImpl()
    }
}
