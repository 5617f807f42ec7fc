/*
 * Acts as one function object whose behaviour is fixed by an integer mode at construction. Mode 0
 * renders a map entry as key=value text, and any other mode reports whether a class descriptor is
 * a value class. The companion instances preset the two modes, and callers must pass the matching
 * argument type or the cast throws.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt

class MapEntryFormatter(private val mode: Int) : (Any?) -> Any {

    companion object {

        val entryFormatter = MapEntryFormatter(0)

        val valueClassChecker = MapEntryFormatter(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(entryOrClassDescriptor: Any?): Any {
        return when (mode) {
            0 -> {
                val (key, value) = entryOrClassDescriptor as Map.Entry<String, Any>
                // Arrays are expanded with contentToString because their own toString gives only a
                // type and hash. For example, an IntArray of 1 and 2 stored under size becomes
                // "size=[1, 2]". For Array<*> the expansion is shallow.
                val valueString = when (value) {
                    is BooleanArray -> value.contentToString()
                    is CharArray -> value.contentToString()
                    is ByteArray -> value.contentToString()
                    is ShortArray -> value.contentToString()
                    is IntArray -> value.contentToString()
                    is FloatArray -> value.contentToString()
                    is LongArray -> value.contentToString()
                    is DoubleArray -> value.contentToString()
                    is Array<*> -> value.contentToString()
                    else -> value.toString()
                }
                "$key=$valueString"
            }

            else -> {
                val classDescriptor = entryOrClassDescriptor as ClassDescriptor
                InlineClassesUtilsKt.isValueClass(classDescriptor)
            }
        }
    }
}
