/*
 * Helpers of two kinds: Compose PathBuilder shortcuts that start or extend a vector path, with
 * small string, map and logging one-liners, and compare-and-set loops over atomic field updaters,
 * AtomicReference and AtomicReferenceArray. Path helpers with a PathBuilder receiver append to
 * whatever the builder already holds, so any nodes they return include earlier commands. Each CAS
 * loop retries only while a fresh read still shows the expected reference, and otherwise stops
 * without writing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.media3.common.util.Log
import io.opentelemetry.sdk.common.CompletableResultCode
import kotlin.coroutines.Continuation
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.u_2
import kotlinx.coroutines.channels.ChannelSegment
import kotlinx.coroutines.flow.noImpl
import kotlinx.coroutines.internal.Segment
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

object PathAndAtomicUtils {

    /**
     * Returns a fresh builder with one open segment, e.g. (0, 0, 10, 0) gives MoveTo then LineTo
     * to (10, 0).
     */
    fun moveAndLineTo(moveX: Float, moveY: Float, lineX: Float, lineY: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(moveX, moveY)
        builder.lineTo(lineX, lineY)
        return builder
    }

    /**
     * Forms a triangle only after a prior moveTo: after startPath(0f, 0f), calling this with (10f,
     * 0f, 5f, 8f) yields MoveTo, two LineTo nodes and Close, four nodes in all.
     */
    fun PathBuilder.buildTriangleNodes(startX: Float, startY: Float, midX: Float, midY: Float): List<PathNode> {
        lineTo(startX, startY)
        lineTo(midX, midY)
        close()
        return nodes
    }

    /**
     * Clears the field only if it still holds expect by reference; any other value read back
     * returns false and leaves the field untouched.
     */
    inline fun <reified T : Any, R> AtomicReferenceFieldUpdater<T, R?>.compareAndClearRef(thisRef: T, expect: R?): Boolean {
        while (true) {
            when {
                compareAndSet(thisRef, expect, null) -> return true
                get(thisRef) === expect -> continue
                else -> return false
            }
        }
    }

    /**
     * Offsets are relative to the current point, and the first control point is the reflection of
     * the previous curve's second control point.
     */
    fun PathBuilder.reflectiveCurveAndClose(x1: Float, y1: Float, xEnd: Float, yEnd: Float): List<PathNode> {
        reflectiveCurveToRelative(x1, y1, xEnd, yEnd)
        close()
        return nodes
    }

    fun startPath(moveX: Float, moveY: Float): PathBuilder {
        return PathBuilder().apply { moveTo(moveX, moveY) }
    }

    /**
     * Ends at (x + dx, y + dy), e.g. (2, 3, 4, 0) ends at (6, 3), with the subpath left open.
     */
    fun startPathWithRelativeLine(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        return PathBuilder().apply { moveTo(x, y); lineToRelative(dx, dy) }
    }

    inline fun <T> CharSequence.invokeOnChar(index: Int, operation: Char.() -> T): T {
        return this[index].operation()
    }

    /**
     * Returns the whole builder contents, not just the appended part: an empty builder with
     * listOf(1, 2) and "x" gives "[1, 2]x".
     */
    fun StringBuilder.appendListAndString(value: List<*>, suffix: String): String {
        append(value)
        append(suffix)
        return toString()
    }

    /**
     * The float is appended before the string, so ("px", 1.5f) on an empty builder gives "1.5px".
     */
    fun StringBuilder.appendFloatAndString(value: String, line: Float): String {
        return append(line)
            .append(value)
            .toString()
    }

    /**
     * A null type is appended as the text null, so ("<", null, ">") gives "<null>".
     */
    fun buildTypeString(prefix: String, type: SimpleTypeMarker?, suffix: String): StringBuilder {
        return StringBuilder(prefix).apply { append(type); append(suffix) }
    }

    /**
     * put replaces any list already stored under key, dropping it from the map; the caller gets
     * the new empty list to fill.
     */
    fun <K, V> putNewList(map: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> {
        return ArrayList<V>().also { map.put(key, it) }
    }

    // Only the receiver and transform are checked for null before iterating.
    fun <T> Sequence<T>.checkedIterator(transform: (T) -> Any?): Iterator<T> {
        return iterator()
    }

    /**
     * The second offset starts where the first ends: from (0, 0), (4, 0) then (0, 3) reaches (4,
     * 3) before Close.
     */
    fun PathBuilder.relativeLineTriangleNodes(relX: Float, relY: Float, line: Float, open: Float): List<PathNode> {
        lineToRelative(relX, relY)
        lineToRelative(line, open)
        close()
        return nodes
    }

    /**
     * Declared Nothing, so a call can stand where any type is expected.
     */
    fun throwNoImplementation(): Nothing {
        noImpl()
    }

    /**
     * logWarningWithInt(3, "n=", tag) logs "n=3".
     */
    fun logWarningWithInt(value: Int, prefix: String, tag: String) {
        Log.w(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * Returns Unit, so the caller reads nodes from the builder afterwards.
     */
    fun PathBuilder.lineToVerticalAndClose(x: Float, y: Float, line: Float) {
        lineTo(x, y)
        verticalLineToRelative(line)
        close()
    }


    /**
     * From (0, 0) with (10, 5) the pen passes (10, 0) and ends at (10, 5), subpath open.
     */
    fun PathBuilder.moveHorizontalVertical(x: Float, y: Float, lineX: Float, lineY: Float) {
        moveTo(x, y)
        horizontalLineToRelative(lineX)
        verticalLineToRelative(lineY)
    }

    fun logWarningWithText(prefix: String, text: String, tag: String) {
        Log.w(tag, StringBuilder(prefix).append(text).toString())
    }

    /**
     * If internal equals key, the second put wins and key maps to line.
     */
    fun HashMap<String, Int?>.putTwoEntries(key: String, value: Int?, line: Int, internal: String) {
        put(key, value)
        put(internal, line)
    }

}

// Retries the CAS while the field still holds the expected value; fails once another value is seen.
fun <T : Any, R> AtomicReferenceFieldUpdater<T, R?>.compareAndSetValue(receiver: T, expect: R?, update: R?): Boolean {
    while (true) {
        when {
            compareAndSet(receiver, expect, update) -> return true
            get(receiver) === expect -> continue
            else -> return false
        }
    }
}

/**
 * Installs update only while the reference is null; once a result is present it returns false and
 * keeps it.
 */
fun AtomicReference<CompletableResultCode?>.compareAndSetResult(update: CompletableResultCode?): Boolean {
    while (true) {
        when {
            compareAndSet(null, update) -> return true
            else -> if (get() == null) continue else return false
        }
    }
}

/**
 * An index outside the array throws from AtomicReferenceArray.
 */
fun AtomicReferenceArray<Any?>.compareAndSetArraySegment(index: Int, expect: Segment<*>, update: Any?): Boolean {
    while (true) {
        when {
            compareAndSet(index, expect, update) -> return true
            get(index) === expect -> continue
            else -> return false
        }
    }
}

/**
 * Writes only from null to update; any occupant makes it return false.
 */
fun <T : Any, R : Any> AtomicReferenceFieldUpdater<T, R?>.compareAndSetFromNull(receiver: T, update: R): Boolean {
    while (true) {
        when {
            compareAndSet(receiver, null, update) -> return true
            get(receiver) === null -> continue
            else -> return false
        }
    }
}

fun <T : Any> AtomicReferenceFieldUpdater<T, Continuation<*>?>.compareAndClearContinuation(thisRef: T, expect: Continuation<*>): Boolean {
    while (true) {
        when {
            compareAndSet(thisRef, expect, null) -> return true
            get(thisRef) === expect -> continue
            else -> return false
        }
    }
}

fun <T : Any> AtomicReferenceFieldUpdater<T, Any?>.compareAndSetJob(thisRef: T, update: CompletableJob): Boolean {
    while (true) when {
        compareAndSet(thisRef, null, update) -> return true
        get(thisRef) === null -> continue
        else -> return false
    }
}

/**
 * Both exits return Unit, so the caller cannot tell whether update was written.
 */
fun <T : Any> AtomicReferenceFieldUpdater<T, Any?>.compareAndSetIncomplete(thisRef: T, expect: Any, update: Incomplete) {
    while (true) when {
        compareAndSet(thisRef, expect, update) -> return
        get(thisRef) === expect -> continue
        else -> return
    }
}

fun <T : Any> AtomicReferenceFieldUpdater<T, Any?>.compareAndSetJobNode(thisRef: T, expect: u_2, update: JobNode): Boolean {
    while (true) when {
        compareAndSet(thisRef, expect, update) -> return true
        get(thisRef) === expect -> continue
        else -> return false
    }
}

fun <T : Any> AtomicReferenceFieldUpdater<T, Any?>.compareAndSetChannelSegment(thisRef: T, expect: Segment<*>, update: ChannelSegment<*>): Boolean {
    while (true) {
        when {
            compareAndSet(thisRef, expect, update) -> return true
            get(thisRef) === expect -> continue
            else -> return false
        }
    }
}

fun <T : Any> AtomicReferenceFieldUpdater<T, Any?>.compareAndSetSegment(thisRef: T, expect: Segment<*>, update: Segment<*>): Boolean {
    while (true) {
        when {
            compareAndSet(thisRef, expect, update) -> return true
            get(thisRef) === expect -> continue
            else -> return false
        }
    }
}

/**
 * Reads this flag field from the packed flags Int via get.
 */
fun Flags.BooleanFlagField.readBooleanFlag(flags: Int): Boolean {
    val value: Boolean = get(flags)
    return value
}
