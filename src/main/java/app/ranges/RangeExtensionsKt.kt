/*
 * Defines the .. and ..< operators for comparable values, Double and Float, each building a closed
 * or open-ended range object. Also provides a helper that rejects a non-positive progression step
 * with IllegalArgumentException.
 */
package app.ranges

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange

/**
 * Returns a ClosedRange, whose contract includes both endpoints.
 */
public inline operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> = ComparableRange(this, that)

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public inline operator fun <T : Comparable<T>> T.rangeUntil(that: T): OpenEndRange<T> = ComparableOpenEndRange(this, that)

@SinceKotlin("1.1")
public inline operator fun Double.rangeTo(endInclusive: Double): ClosedFloatingPointRange<Double> = ClosedDoubleRange(this, endInclusive)

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public inline operator fun Double.rangeUntil(endExclusive: Double): OpenEndRange<Double> = OpenEndDoubleRange(this, endExclusive)

@SinceKotlin("1.1")
public inline operator fun Float.rangeTo(endInclusive: Float): ClosedFloatingPointRange<Float> = ClosedFloatRange(this, endInclusive)

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public inline operator fun Float.rangeUntil(endExclusive: Float): OpenEndRange<Float> = OpenEndFloatRange(this, endExclusive)

/**
* Throws [IllegalArgumentException] naming [step] when [condition] is false.
*
* */
internal fun checkStepIsPositive(condition: Boolean, step: Number) {
    // The caller supplies the test, such as step > 0; the message naming the step is built only if
    // the test fails.
    require(condition) { "Step must be positive, was: $step." }
}
