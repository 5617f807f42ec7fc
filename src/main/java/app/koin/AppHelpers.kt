/*
 * Small standalone helpers with no shared state. One group creates Koin instance factories and
 * indexes them in a module. A second group does single Compose composer steps, such as writing or
 * reading remembered values and opening or closing replaceable groups, so callers must keep the
 * group order themselves. The rest measure a child into a placeables list, iterate an inclusive
 * int range or build strings with StringBuilder.
 */
package app.koin

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import java.io.File
import kotlin.collections.IntIterator
import kotlin.ranges.IntRange
import kotlin.reflect.KClass

/**
 * Wraps the definition in a single-instance factory and indexes it in the module under its primary
 * type before returning it; the unchecked cast lets one helper serve any bean type.
 */
fun createSingleInstanceFactory(
    definition: BeanDefinition<*>,
    module: Module,
): SingleInstanceFactory<*> {
    val factory = SingleInstanceFactory<Any?>(definition as BeanDefinition<Any?>)
    module.indexPrimaryType(factory)
    return factory
}

/**
 * The returned qualifier comes only from the registry companion; module and factory are wrapped in
 * a KoinDefinition before it is read.
 */
fun defineRootScopeQualifier(
    module: Module,
    factory: SingleInstanceFactory<*>,
    companion: ScopeRegistry.Companion,
): StringQualifier {
    KoinDefinition(module = module, factory = factory)
    return companion.rootScopeQualifier
}

/**
 * The remembered slot is updated with value before block is queued through composer.apply with key
 * as its argument, so the slot write always comes first.
 */
fun <T> rememberAndApply(
    value: Int,
    composer: Composer,
    key: Int,
    block: (T, Int) -> Unit,
) {
    composer.updateRememberedValue(value)
    composer.apply(key, block)
}

/**
 * Runs block with value and then opens a replaceable group keyed by key; that group stays open
 * until an endReplaceableGroup call, such as the one in getRememberedValue, closes it.
 */
fun invokeWithUpdater(
    value: Int,
    block: (SkippableUpdater<*>, Composer, Int) -> Unit,
    updater: SkippableUpdater<*>,
    composer: Composer,
    key: Int,
) {
    block(updater, composer, value)
    composer.startReplaceableGroup(key)
}

/**
 * The returned total grows by amount, not by the measured size; for example, total 10 and amount 5
 * give 15 whatever the placeable measures, and large sums wrap as Int.
 */
fun measureAndAdd(
    measurable: Measurable,
    constraints: Constraints,
    list: ArrayList<Placeable>,
    total: Int,
    amount: Int,
): Int {
    list.add(measurable.measure(constraints))
    return total + amount
}

// Unsigned multiplication yields the same bit pattern as the signed one.
fun multiplyULong(
    first: Long,
    second: Long,
): Long = first * second

/**
 * Stores the canceller as the composer's remembered value, which ties the scope to that slot, and
 * returns the same object.
 */
fun rememberCoroutineScopeCanceller(
    scope: CoroutineScope,
    composer: Composer,
): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateRememberedValue(canceller)
    return canceller
}

/**
 * Counts from the end, so index 1 gives the last element; for a list of 3, index 1 reads position
 * 2, while index 0 or an index above the size throws.
 */
fun getFromEnd(
    index: Int,
    list: ArrayList<Any?>,
): Any? = list[list.size - index]

/**
 * Ends the current replaceable group and opens one keyed by key before reading, so the value read
 * belongs to the new group; a group must already be open.
 */
fun getRememberedValue(
    composer: Composer,
    key: Int,
): Any? {
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(key)
    return composer.rememberedValue()
}

/**
 * Output order is head, first, middle, second, tail; for example, "a", 1, "-", 2, "b" give
 * "a1-2b".
 */
fun concatWithInts(
    first: Int,
    second: Int,
    head: String,
    middle: String,
    tail: String,
): String {
    return StringBuilder(head).append(first).append(middle).append(second).append(tail).toString()
}

fun concatInt(
    value: Int,
    text: String,
): String = StringBuilder(text).append(value).toString()

fun concatIntSuffix(
    value: Int,
    text: String,
    suffix: String,
): String = StringBuilder(text).append(value).append(suffix).toString()

fun concatLong(
    value: Long,
    text: String,
): String = StringBuilder(text).append(value).toString()

/**
 * Appends to the caller's builder, so the text stays there after return, and the result is the
 * builder's whole content, not just the new part.
 */
fun appendLong(
    value: Long,
    text: String,
    builder: StringBuilder,
): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

fun concatUri(
    uri: Uri,
    text: String,
): String = StringBuilder(text).append(uri).toString()

fun concatFile(
    file: File,
    text: String,
): String = StringBuilder(text).append(file).toString()

/**
 * Here the parameters are in output order; for example, "x", 3, "/", 4, ')' give "x3/4)".
 */
fun concatMixed(
    prefix: String,
    count: Int,
    middle: String,
    index: Int,
    suffix: Char,
): String {
    return StringBuilder(prefix).append(count).append(middle).append(index).append(suffix).toString()
}

fun concatStrings(
    text: String,
    suffix: String,
): String = StringBuilder(text).append(suffix).toString()

fun concatThree(
    first: String,
    second: String,
    third: String,
): String = StringBuilder(first).append(second).append(third).toString()

fun concatFive(
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
): String {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
}

/**
 * Like appendLong, this changes the passed builder and returns all of its content.
 */
fun appendIntChar(
    builder: StringBuilder,
    value: Int,
    c: Char,
): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendLongChar(
    builder: StringBuilder,
    value: Long,
    c: Char,
): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendBoolChar(
    builder: StringBuilder,
    flag: Boolean,
    c: Char,
): String {
    builder.append(flag)
    builder.append(c)
    return builder.toString()
}

fun appendBoolString(
    builder: StringBuilder,
    flag: Boolean,
    text: String,
): String {
    builder.append(flag)
    builder.append(text)
    return builder.toString()
}

/**
 * Returns the builder rather than a string, so the caller can keep appending.
 */
fun newBuilderWithInts(
    first: Int,
    second: Int,
    head: String,
    middle: String,
    tail: String,
): StringBuilder = StringBuilder(head).append(first).append(middle).append(second).append(tail)

fun newBuilderIntStrings(
    value: Int,
    head: String,
    tail: String,
): StringBuilder = StringBuilder(head).append(value).append(tail)

fun newBuilderStrings(
    first: String,
    second: String,
    third: String,
): StringBuilder = StringBuilder(first).append(second).append(third)

/**
 * Both ends are inclusive, so 2 and 4 yield 2, 3 and 4; a start above the end yields nothing.
 */
fun intRangeIterator(
    start: Int,
    end: Int,
): IntIterator = IntRange(start, end).iterator()

fun getKotlinClass(
    scope: Scope,
    name: String,
    holder: ParametersHolder,
    label: String,
    clazz: Class<*>,
): KClass<*> = clazz.kotlin

/**
 * Unlike createSingleInstanceFactory, this uses Koin's factory kind, which builds a new instance
 * on each request.
 */
fun createFactoryInstance(
    definition: BeanDefinition<*>,
    module: Module,
): FactoryInstanceFactory<*> {
    val factory = FactoryInstanceFactory<Any?>(definition as BeanDefinition<Any?>)
    module.indexPrimaryType(factory)
    return factory
}
