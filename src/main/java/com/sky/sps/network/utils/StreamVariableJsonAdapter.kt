/*
 * Parses one stream variable from a JSON object with Gson's streaming reader, and refuses to
 * serialise. read walks the top-level properties, readNamedValues turns the first usable property
 * into a list of named values, and readNamedValue reads each entry's "value" and "default" fields.
 * Malformed parts are skipped with a warning instead of failing, and only an object with no usable
 * property raises an error. The readObject and forEachName helpers pair begin/end calls and loop
 * over names, and each block they run must consume exactly one value per name.
 */
package com.sky.sps.network.utils

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.sky.sps.api.common.payload.StreamVariable
import com.sky.sps.api.common.payload.StreamVariable.NamedValue
import com.sky.sps.utils.SpsLogDelegate

class StreamVariableJsonAdapter: TypeAdapter<StreamVariable>() {
    private val logDelegate = SpsLogDelegate()

    /**
     * Returns null rather than an empty list when the property is not an object or none of its
     * entries has a string "value", so read can move on to the next property.
     */
    private fun readNamedValues(reader: JsonReader, varName: String): List<NamedValue>? {
        val toReturn = mutableListOf<NamedValue>()
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            if (logDelegate.isLoggable()) logDelegate.w(
                baseTag,
                "Ignoring the '$varName' value as it doesn't look like a stream variable"
            )
            reader.skipValue()
            return null
        }

        reader.readObject {
            reader.forEachName { valueName ->
                val value = readNamedValue(reader, varName = varName, name = valueName)
                if (value != null)
                    toReturn.add(value)
            }
        }

        return if (toReturn.isEmpty()) null else toReturn.toList()
    }

    /**
     * Example: {"a": 5, "b": {"x": {"value": "1", "default": true}}, "c": {}} skips "a" because it
     * is not an object, builds variable "b" with x mapped to ("1", true), then skips "c" with a
     * warning.
     */
    override fun read(input: JsonReader): StreamVariable {
        var toReturn: StreamVariable? = null
        input.readObject {
            input.forEachName { variableName ->
                // we return stream variables one by one
                if (toReturn == null) {
                    val namedValues = readNamedValues(input, varName = variableName)
                    if (namedValues != null)
                        // associateBy keeps the last entry when two named values share a name.
                        toReturn = StreamVariable(variableName, namedValues.associateBy { it.name })
                } else {
                    if (logDelegate.isLoggable()) logDelegate.w(
                        baseTag, StringBuilder()
                            .append("Ignoring '")
                            .append(variableName)
                            .append("' property as we already read '")
                            .append(toReturn?.variableName)
                            .append("' stream variable")
                            .toString(),
                    )
                    input.skipValue()
                }
            }
        }

        return toReturn ?: throw JsonParseException("Unexpected stream variable format")
    }

    override fun write(out: JsonWriter?, value: StreamVariable?) {
        // error() throws IllegalStateException on any write attempt.
        error("this JSON adapter only supports serialization")
    }

    private fun readNamedValue(reader: JsonReader, varName: String, name: String): NamedValue? {
        var value: String? = null
        // "default" is optional and falls back to false when absent; unknown properties are
        // skipped.
        var default = false

        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.readObject {
                reader.forEachName { propName ->
                    when (propName) {
                        "value" -> value = reader.nextString()
                        "default" -> default = reader.nextBoolean()
                        else -> reader.skipValue()
                    }
                }
            }
        } else {
            reader.skipValue()
        }

        value.let {
            return if (it != null) {
                NamedValue(name, it, default)
            } else {
                if (logDelegate.isLoggable()) logDelegate.w(
                    baseTag,
                    "Ignoring the '$varName.$name' prop as it doesn't look like a named stream variable value"
                )
                null
            }
        }
    }

    private fun JsonReader.readObject(block: () -> Unit) {
        beginObject()
        block()
        endObject()
    }

    private fun JsonReader.forEachName(block: (String) -> Unit) {
        // The loop stops only at END_OBJECT, so block must consume the value after each name, or
        // nextName fails on the next pass.
        while (peek() != JsonToken.END_OBJECT) {
            nextName().let { name ->
                block(name)
            }
        }
    }

    private companion object {
        const val baseTag = "StreamVariableJsonAdapter"
    }
}
