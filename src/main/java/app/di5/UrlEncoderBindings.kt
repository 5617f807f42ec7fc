/*
 * Registers URLEncoder as a singleton: UrlUtf8EncoderProvider builds one URLUTF8Encoder on first
 * lookup and later lookups reuse it.
 */
package app.di5

import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.addon.common.internal.util.URLUTF8Encoder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * Binds [URLEncoder] to a singleton [URLUTF8Encoder].
 */
internal object UrlEncoderBindings : (DI.Builder) -> Unit {
    override operator fun invoke(builder: DI.Builder) {
        builder.bind<URLEncoder>(tag = null) with builder.singleton(creator = UrlUtf8EncoderProvider)
    }
}
