/*
 * Flattens a serializable object into an ordered map from tag to value. The mode decides whether
 * values are stored raw or as their toString form. Nulls are dropped, enums are stored by element
 * name, and polymorphic values first get a type entry naming the concrete serializer's serial
 * name, followed by their own fields.
 */
package app.config.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.findPolymorphicSerializer
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.NamedValueEncoder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.properties.Properties

/**
 * Collects encoded values in [encodedValues]. With mode 0 values are kept as they are,
 * with any other mode their string form is stored.
 */
@OptIn(InternalSerializationApi::class)
internal class PropertiesEncoder(
    properties: Properties,
    private val mode: Int
) : NamedValueEncoder() {

    /**
     * Polymorphic lookups in encodeSerializableValue use this module to find subclass serializers.
     */
    override val serializersModule: SerializersModule = properties.serializersModule

     /**
      * Insertion order follows encoding order; a tag written twice keeps only its last value.
      */
     val encodedValues = LinkedHashMap<String, Any>()

    /**
     * With mode 0 an Int 5 is stored as 5; with any other mode it is stored as "5".
     */
    private fun normalizeValue(value: Any): Any {
        return when (mode) {
            0 -> value
            else -> value.toString()
        }
    }

    override fun encodeTaggedEnum(tag: String, enumDescriptor: SerialDescriptor, ordinal: Int) {
        encodedValues[tag] = normalizeValue(enumDescriptor.getElementName(ordinal))
    }

    /**
     * Leaving the tag out means a null property produces no key at all.
     */
    override fun encodeTaggedNull(tag: String) {
        // null values are not stored
    }

    override fun encodeTaggedValue(tag: String, value: Any) {
        encodedValues[tag] = normalizeValue(value)
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        if (serializer is AbstractPolymorphicSerializer<*>) {
            @Suppress("UNCHECKED_CAST")
            serializer as AbstractPolymorphicSerializer<Any>
            // Throws when no serializer for the runtime class of value is registered in
            // serializersModule.
            val actualSerializer = serializer.findPolymorphicSerializer(this, value as Any)
            // The type entry is written under a tag nested below the current one, before any of
            // the value's fields.
            encodeTaggedString(nested("type"), actualSerializer.descriptor.serialName)
            @Suppress("UNCHECKED_CAST")
            actualSerializer as SerializationStrategy<T>
            actualSerializer.serialize(this, value)
        } else
            serializer.serialize(this, value)
    }
}
