/*
 * Applies shared Json settings: a serializers module from a reference, unknown keys ignored and
 * default values encoded.
 */
package app.network.koin

import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

class JsonConfigurator(private val serializersModuleRef: Ref.ObjectRef<SerializersModule?>) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) = with(json) {
        // The reference must be filled before invoke runs, because a null element makes this cast
        // throw.
        serializersModule = serializersModuleRef.element as SerializersModule
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
