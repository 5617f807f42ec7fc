/*
 * Stateless helpers, almost all inline, that each do one small step of string building, hash
 * folding, atomic map replacement, byte buffer positioning, HTTP request setup or Compose node
 * updating. Any state they touch is the builder, buffer, composer or object passed in, which they
 * change in place. The hash helpers all fold a field as (fieldHash + result) * multiplier, so
 * chaining them field by field gives one running hash. Two non-inline functions turn small integer
 * codes into fixed names and throw on any other code.
 */
package app.util

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.sky.sport.common.domain.model.screen.Component

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.Url
import io.ktor.http.takeFrom
import io.ktor.utils.io.charsets.decodeUtf8Result
import io.ktor.utils.io.core.internal.failLongToIntConversion

import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.KotlinNothingValueException

inline fun invokeWithSum(a: Int, b: Int, function: (Int) -> Unit) = function.invoke(a + b)

/**
 * Returns the builder's whole content after the append, not just the char: a builder holding "ab"
 * plus 'c' returns "abc" and still holds "abc".
 */
inline fun appendCharAndGet(char: Char, functionName: String, it: StringBuilder): String {
    it.append(char)
    return it.toString()
}

/**
 * Cuts startOffset chars from the front and endOffset from the back, so trimString(1, 2, "abcdef")
 * takes substring(2, 5) = "cde"; if the two offsets together exceed the length, substring throws.
 */
inline fun trimString(endOffset: Int, startOffset: Int, it: String): String {
    return it.substring(startOffset, it.length - endOffset)
}

/**
 * Density is added after scaling and before the final multiply: p = 2, scale = 3, density = 1,
 * offset = 0.5 gives (6 + 1) * 0.5 = 3.5.
 */
inline fun scaleAndOffset(p: Float, scale: Float, density: Float, offset: Float): Float {
    return (p * scale + density) * offset
}

/**
 * The delimiter follows every value, so calls with 1.dp and 2.dp and ", " leave "1.0.dp, 2.0.dp, "
 * with a trailing delimiter.
 */
inline fun appendDp(it: StringBuilder, delimiter: String, paddingValues: Dp) {
    it.append(paddingValues.toString())
    it.append(delimiter)
}

inline fun compareAndSetMap(
    atomicRefUpdate: AtomicReferenceFieldUpdater<Any?, Any?>,
    requestConfig: Any?,
    old: Map<*, *>?,
    new: HashMap<*, *>?,
): Boolean {
    // Retries only while the field still holds the expected map
    do {
        // Swaps in new only if the field on requestConfig is still the same instance as old,
        // compared by identity, not equals.
        if (atomicRefUpdate.compareAndSet(requestConfig, old, new)) {
            return true
        }
    } while (atomicRefUpdate.get(requestConfig) === old)
    // False means the field now holds some other map, so new was not installed.
    return false
}

inline fun decodeUtf8AtOffset(
    buffer: ByteBuffer,
    arrayPosition: Int,
    end: Int,
    start: Int,
    requiredBytes: Int,
): Long {
    // Turns an index into the backing array into a buffer position: arrayPosition 20 with
    // arrayOffset 4 sets position 16; a result outside 0..limit makes position() throw.
    buffer.position(arrayPosition - buffer.arrayOffset())
    return decodeUtf8Result(end - start, requiredBytes)
}

inline fun applyUrl(
    requestBuilder: HttpRequestBuilder,
    baseUrl: Url,
    block: HttpRequestBuilder.() -> Unit,
    requestConfig: HttpRequestBuilder,
) {
    // takeFrom runs before block, so when requestConfig is requestBuilder the block sees the base
    // URL already set and can override parts of it.
    requestBuilder.url.takeFrom(baseUrl)
    block.invoke(requestConfig)
}

/**
 * Only codes 1 and 2 have names; any other code throws NullPointerException instead of returning a
 * string.
 */
fun describeCloseType(it: Int) = when (it) {
    1 -> "close"
    2 -> "unknown"
    else -> throw NullPointerException()
}

/**
 * StyleSpan reads it as a Typeface style; setSpan throws IndexOutOfBoundsException when from..to
 * lies outside the text, and flags decide whether text inserted at the edges joins the span.
 */
inline fun setStyleSpan(it: Int, start: SpannableStringBuilder, from: Int, to: Int, flags: Int) {
    start.setSpan(
        StyleSpan(it),
        from,
        to,
        flags,
    )
}

/**
 * Float.hashCode is its bit pattern, so 0f and -0f contribute differently; value 0f, result 5 and
 * hashCode 31 give (0 + 5) * 31 = 155.
 */
inline fun hashFloat(value: Float, result: Int, hashCode: Int) = (value.hashCode() + result) * hashCode

inline fun decodeUtf8FromPosition(it: ByteBuffer, rewind: Int, end: Int, start: Int, requiredBytes: Int): Long {
    it.position(it.position() - rewind)
    return decodeUtf8Result(end - start, requiredBytes)
}

/**
 * Boolean hashes are fixed at 1231 for true and 1237 for false, so true with result 0 and hashCode
 * 31 gives 38161.
 */
inline fun hashBoolean(result: Int, hashCode: Int, enabled: Boolean) = (enabled.hashCode() + result) * hashCode

/**
 * Writes viewConfiguration to the node through composer's Updater, which applies it only when
 * inserting or when the value changed, then enables node reuse on composer2 and returns a
 * SkippableUpdater over composer3.
 */
inline fun initUpdaterWithViewConfiguration(
    uiNode: ComposeUiNode.Companion,
    composer: Composer,
    viewConfiguration: ViewConfiguration,
    composer2: Composer,
    composer3: Composer,
) = Updater<ComposeUiNode>(composer).set(viewConfiguration, uiNode.SetViewConfiguration)
    .let {
        composer2.enableReusing()
        SkippableUpdater<ComposeUiNode>(composer3)
    }

inline fun addDpProperty(
    result: Float,
    list: ValueElementSequence,
    it: String,
    elementSequence: InspectorInfo,
): ValueElementSequence {
    list[it] = Dp(result)
    return elementSequence.properties
}

inline fun hashMap(map: Map<*, *>, result: Int, hashCode: Int) = (map.hashCode() + result) * hashCode

inline fun addBooleanProperty(result: Boolean, list: ValueElementSequence, it: String, elementSequence: InspectorInfo): ValueElementSequence {
    list[it] = result
    return elementSequence.properties
}

inline fun withProtobufTag(result: Int, field: FieldDescriptor.Builder) = field.withProperty(AtProtobuf.builder().tag(result).build()).build()

inline fun buildRequestWithUrl(urlString: String, block: HttpRequestBuilder.() -> Unit) = HttpRequestBuilder()
    .apply {
        url(urlString)
        block()
    }

inline fun buildRequest(block: HttpRequestBuilder.() -> Unit) = HttpRequestBuilder().apply(block)

inline fun appendSequence(sport: CharSequence, delimiter: String, pendingTrack: CharSequence, it: String, timerString: CharSequence) = StringBuilder().append(timerString)

inline fun appendSequenceWithFunction(
    result: CharSequence,
    eventId: String,
    transform: Function1<*, *>,
    function: String,
    event: CharSequence,
) = StringBuilder().append(event)

inline fun concatStrings(first: String, second: String) = StringBuilder()
    .append(first)
    .append(second)

inline fun appendSequenceWithBiFunction(
    findNames: CharSequence,
    playerSearch: String,
    transform: Function2<*, *, *>,
    function: String,
    findPlayer: CharSequence,
) = StringBuilder().append(findPlayer)

/**
 * Applies measurePolicy through composer and density through composer2, then returns the layout
 * direction setter without applying it.
 */
inline fun initLayoutUpdater(
    uiNode: ComposeUiNode.Companion,
    composer: Composer,
    measurePolicy: MeasurePolicy,
    composer2: Composer,
    density: Density,
) = Updater<ComposeUiNode>(composer).set(measurePolicy, uiNode.SetMeasurePolicy)
    .let {
        Updater<ComposeUiNode>(composer2).set(density, uiNode.SetDensity)
        uiNode.SetLayoutDirection
    }

fun getDeviceTypeName(it: Int) = when (it) {
    1 -> "mobile"
    2 -> "tablet"
    else -> throw NullPointerException()
}

inline fun tennisPlayerList(playerNameDisplay: String, matchDisplay: String) = listOf(
    Component.EventTile.TennisMatch.TennisPlayer(
        playerNameDisplay,
        matchDisplay,
    ),
)

inline fun failLongToInt(errorCodeMetadata: Long, data: String): KotlinNothingValueException {
    failLongToIntConversion(
        errorCodeMetadata,
        data,
    )
    return KotlinNothingValueException()
}

/**
 * A Float appends in its toString form, so 1.5f and ';' add "1.5;"; the return is the builder's
 * whole content.
 */
inline fun appendFloatAndChar(
    sb: StringBuilder,
    diff: Float,
    deduplicationKey: Char,
) = sb.append(diff)
    .append(deduplicationKey)
    .toString()

inline fun appendMapAndChar(
    stringBuilder: StringBuilder,
    it: Map<*, *>,
    previousChanges: Char,
) = stringBuilder.append(it)
    .append(previousChanges)
    .toString()
