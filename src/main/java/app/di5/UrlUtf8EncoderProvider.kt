/*
 * Creates a new URLUTF8Encoder on each call; UrlEncoderBindings wraps it in a singleton, so the
 * container keeps the first one.
 */
package app.di5

import com.sky.core.player.addon.common.internal.util.URLUTF8Encoder
import org.kodein.di.bindings.NoArgBindingDI

internal object UrlUtf8EncoderProvider : (NoArgBindingDI<Any>) -> URLUTF8Encoder {
    override operator fun invoke(base: NoArgBindingDI<Any>): URLUTF8Encoder {
        return com.sky.core.player.addon.common.internal.util.URLUTF8Encoder()
    }
}
