/*
 * Serializes a map through Java's Externalizable interface. writeExternal writes a zero flag byte,
 * then the entry count, then each key and value as objects. readExternal checks the flag and that
 * the count is not negative, then rebuilds the map by reading that many key/value pairs in the
 * same order.
 */
package app.collections

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

public class SerializableMap(
    public var map: Map<Any?, Any?>
) : Externalizable {
    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for (entry in map.entries) {
            output.writeObject(entry.key)
            output.writeObject(entry.value)
        }
    }

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte()
        if (flags != 0.toByte()) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }
        // build methods do not accept negative capacity
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")
        // Duplicate keys in the stream overwrite earlier ones, so the map can hold fewer than size
        // entries.
        this.map = buildMap<Any?, Any?>(size) {
            repeat(size) { put(input.readObject(), input.readObject()) }
        }
    }

    public companion object
}
