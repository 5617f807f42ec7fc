/*
 * Decodes tagged values from a flat map into serializable objects. An integer mode decides how
 * primitives are read: either parsed from strings or by the inherited MapDecoder logic. Nested
 * structures get a new decoder over the same map, so the mode set at the top also governs every
 * child decoder.
 */
package app.config.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.properties.Properties

/**
 * Decoder over a property map. With mode 1 the tagged primitives are parsed from
 * string values; any other mode uses the inherited decoding.
 */
@OptIn(InternalSerializationApi::class)
internal class PropertiesDecoder(
        private val properties: Properties,
        map: Map<String, Any>,
        descriptor: SerialDescriptor,
        private val mode: Int
) : MapDecoder(properties, map, descriptor) {

    override fun decodeTaggedBoolean(tag: String): Boolean = when (mode) {
        // Mode 1 requires the tagged value to be a String, or the cast throws ClassCastException.
        // Only "true", ignoring case, gives true, so "yes" or "1" decode as false.
        1 -> (decodeTaggedValue(tag) as String).toBoolean()
        else -> super.decodeTaggedBoolean(tag)
    }

    /**
     * Out-of-range or non-numeric text throws NumberFormatException; for example "300" fails for a
     * Byte.
     */
    override fun decodeTaggedByte(tag: String): Byte = when (mode) {
        1 -> (decodeTaggedValue(tag) as String).toByte()
        else -> super.decodeTaggedByte(tag)
    }

    override fun decodeTaggedShort(tag: String): Short = when (mode) {
        1 -> (decodeTaggedValue(tag) as String).toShort()
        else -> super.decodeTaggedShort(tag)
    }

    override fun decodeTaggedInt(tag: String): Int = when (mode) {
        1 -> (decodeTaggedValue(tag) as String).toInt()
        else -> super.decodeTaggedInt(tag)
    }

    override fun decodeTaggedLong(tag: String): Long = when (mode) {
        1 -> (decodeTaggedValue(tag) as String).toLong()
        else -> super.decodeTaggedLong(tag)
    }

    override fun decodeTaggedFloat(tag: String): Float = when (mode) {
        1 -> (decodeTaggedValue(tag) as String).toFloat()
        else -> super.decodeTaggedFloat(tag)
    }

    override fun decodeTaggedDouble(tag: String): Double = when (mode) {
        1 -> (decodeTaggedValue(tag) as String).toDouble()
        else -> super.decodeTaggedDouble(tag)
    }

    override fun decodeTaggedChar(tag: String): Char = when (mode) {
        // The string must hold exactly one character, so both "" and "ab" throw.
        1 -> (decodeTaggedValue(tag) as String).single()
        else -> super.decodeTaggedChar(tag)
    }

    /**
     * Any mode other than 0 becomes 1 in children, so a top-level mode 2 decodes its own
     * primitives by inheritance but parses nested ones from strings.
     */
    override fun nestedDecoder(descriptor: SerialDescriptor): MapDecoder = when (mode) {
        0 -> PropertiesDecoder(properties, map, descriptor, 0)
        else -> PropertiesDecoder(properties, map, descriptor, 1)
    }
}
