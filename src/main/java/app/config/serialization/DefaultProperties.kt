/*
 * Properties subclass that passes its serializers module and marker argument straight to the base
 * constructor.
 */
package app.config.serialization

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.properties.Properties

class DefaultProperties(module: SerializersModule, marker: Nothing?) : Properties(module, marker)
