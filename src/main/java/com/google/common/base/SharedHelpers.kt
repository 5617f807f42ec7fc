/*
 * Stand-alone static helpers with no shared state, each doing one small job: adding protobuf size
 * terms, joining strings in a fixed order, filling a map, building a qualified name, or throwing.
 * Most of them just pass their arguments through one library call or plain concatenation.
 */
package com.google.common.base

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.urbanairship.json.JsonValue

import io.ktor.utils.io.core.prematureEndOfStream

import java.util.HashMap

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

import okio.Path

import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

abstract class SharedHelpers {

    companion object {

        @JvmStatic
        fun sumSizes(fieldNumber: Int, intValueSize: Int, dataSize: Int, lengthSize: Int): Int {
            // The size of fieldNumber as an unsigned varint is added to the three sizes passed in;
            // for example, field number 1 takes one byte, so sizes 4, 2 and 1 give 1 + 4 + 2 + 1 =
            // 8.
            val tagSize = CodedOutputStream.computeUInt32SizeNoTag(fieldNumber)
            return tagSize + intValueSize + dataSize + lengthSize
        }

        @JvmStatic
        fun concatWithInts(initialCapacity: Int, firstInt: Int, secondInt: String): String {
            // The String goes first and the Int after it, so (16, 7, "id") gives "id7";
            // initialCapacity only presizes the builder.
            return StringBuilder(initialCapacity).append(secondInt).append(firstInt).toString()
        }

        @JvmStatic
        fun appendMessage(exception: Exception, builder: StringBuilder): String {
            // The result holds whatever was already in the builder followed by the message; a null
            // message is appended as the text "null".
            return builder.append(exception.message).toString()
        }

        @JvmStatic
        fun concatJson(t: String, e: JsonValue): String {
            return t + e
        }

        @JvmStatic
        fun concatPath(b: Path, a: String): String {
            // The string argument a comes before the path b in the result.
            return a + b
        }

        @JvmStatic
        fun throwPrematureEnd(amount: Int): Nothing {
            // The return type is Nothing, so this never returns normally; every call ends in the
            // exception thrown by prematureEndOfStream.
            prematureEndOfStream(amount)
        }

        @JvmStatic
        fun getUnsignedLong(jsonValue: JsonValue, bit: Long): ULong {
            // The Long is reread as unsigned, so a negative value such as -1 becomes
            // ULong.MAX_VALUE.
            return jsonValue.getLong(bit).toULong()
        }

        @JvmStatic
        fun childFqName(seg: String, t: FqName, simpleName: String): FqName {
            // The child name comes only from seg, which must be a valid identifier for
            // Name.identifier.
            return t.child(Name.identifier(seg))
        }

        @JvmStatic
        fun <T> rootScopeQualifier(module: Module, factoryInstanceFactory: FactoryInstanceFactory<T>, scope: ScopeRegistry.Companion): StringQualifier {
            KoinDefinition(module, factoryInstanceFactory)
            return scope.rootScopeQualifier
        }

        @JvmStatic
        fun putTwoEntries(secondInt: Int, map: HashMap<String, Int>, second: String, firstInt: Int, first: String) {
            // second is written first and first is written last, so if both keys are equal the map
            // ends up holding firstInt.
            map[second] = secondInt
            map[first] = firstInt
        }

        @JvmStatic
        fun sumSizesProtobuf(fieldNumber: Int, intValueSize: Int, dataSize: Int, lengthSize: Int): Int {
            // Same sum as sumSizes, but the tag size comes from the full protobuf
            // CodedOutputStream, not from Tink's shaded copy.
            val tagSize = com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(fieldNumber)
            return tagSize + intValueSize + dataSize + lengthSize
        }
    }
}
