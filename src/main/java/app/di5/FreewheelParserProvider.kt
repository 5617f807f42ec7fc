/*
 * Creates a new Freewheel parser on each lookup and passes it the DeviceContext from the
 * container; an unbound DeviceContext makes the lookup throw.
 */
package app.di5

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParserImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

internal object FreewheelParserProvider {
    inline val instance: (NoArgBindingDI<*>) -> FreewheelParserImpl
        get() = { di ->
            FreewheelParserImpl(
                di.directDI.Instance(generic<DeviceContext>(), null)
            )
        }
}
