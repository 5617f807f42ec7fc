/*
 * Holds up to three captured values plus two int flag words and, when invoked with a Composer and
 * an int, calls one of six composables picked by variant. It hands the values back in that
 * callee's own parameter order. The generic fields value, enabled and callback are cast to the
 * callee's types, so a value stored under the wrong variant fails with a ClassCastException when
 * invoke runs. Each branch ORs 1 into exactly one flag word before updateChangedFlags: variants 0,
 * 1 and 4 mark flags, while variants 2, 3 and the fallback mark changedBits.
 */
package app.forceupgrade.preview

import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material3.ClockText
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ItemHolder

import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.group.forceupgrade.ActionButton
import com.sky.sport.screenui.ui.carouselList.ShowContentCarousel

import kotlin.jvm.internal.Lambda

import kotlinx.collections.immutable.ImmutableList

import org.koin.core.KoinApplication

/**
 * Restart lambda shared by several composables; [variant] selects which one is invoked again
 * with the captured arguments.
 */
internal class ChipContentLambda(
    private val value: Any?,
    private val enabled: Boolean,
    private val callback: Any?,
    private val flags: Int,
    private val changedBits: Int,
    private val variant: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Variant 0 is for ActionButton. The arguments arrive in ActionButton's order (value,
     * callback, enabled, flags, changedBits) and are moved into the primary constructor's slots.
     */
    constructor(
        value: String,
        callback: () -> Unit,
        enabled: Boolean,
        flags: Int,
        changedBits: Int,
    ) : this(value, enabled, callback, flags, changedBits, 0)

    /**
     * Variant 2 is for ClockText. The modifier is kept in value and the TimePickerState in
     * callback, and invoke casts them back in that order.
     */
    constructor(
        modifier: Modifier,
        state: TimePickerState,
        flags: Int,
        enabled: Boolean,
        changedBits: Int,
    ) : this(modifier, enabled, state, flags, changedBits, 2)

    /**
     * Variant 3 is for ItemHolder. The content lambda is kept in callback and is cast back to
     * (Composer, Int) -> Unit in invoke.
     */
    constructor(
        flags: Int,
        value: String,
        enabled: Boolean,
        content: (Composer, Int) -> Unit,
        changedBits: Int,
    ) : this(value, enabled, content, flags, changedBits, 3)

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw. Variants 1, 4 and every value
     * other than 0, 2 and 3 can only be built through the primary constructor.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Every branch ends in Unit, so invoke returns Unit whichever composable ran.
        return when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                ActionButton(
                    value as String,
                    callback as () -> Unit,
                    enabled,
                    composer,
                    updateChangedFlags(flags or 1),
                    changedBits,
                )
                Unit
            }
            // Variant 1 calls TrailingIcon as a member of the ExposedDropdownMenuDefaults instance
            // stored in value.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (value as ExposedDropdownMenuDefaults).TrailingIcon(
                    enabled,
                    callback as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1),
                    changedBits,
                )
                Unit
            }
            2 -> {
                ClockText(
                    value as Modifier,
                    callback as TimePickerState,
                    flags,
                    enabled,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                ItemHolder(
                    flags,
                    value as String,
                    enabled,
                    callback as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
                Unit
            }
            // Variant 4 casts value to a KoinApplication receiver lambda and callback to the
            // content lambda that KoinPreviewProvider receives.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                KoinPreviewProvider(
                    value as KoinApplication.() -> Unit,
                    enabled,
                    callback as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(flags or 1),
                    changedBits,
                )
                Unit
            }
            else -> {
                // Any variant other than 0 to 4 lands here. value must be an ImmutableList and
                // callback a five-argument function, and flags goes through unchanged ahead of the
                // composer.
                @Suppress("UNCHECKED_CAST")
                ShowContentCarousel(
                    value as ImmutableList<Any?>,
                    enabled,
                    callback as (Any?, Any?, Any?, Any?, Any?) -> Unit,
                    flags,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
                Unit
            }
        }
    }
}
