/*
 * Stores the arguments of one of several composable calls so the call can run again later with a
 * new Composer. Each constructor fixes the variant and spreads its arguments over three shared
 * object slots, one Boolean slot and two int fields, and the layout differs from one constructor
 * to the next. invoke switches on variantId and casts the slots back to the types that constructor
 * stored, so a layout and its variant must always match. Variants 0 to 5 forward to an existing
 * composable, and any other value runs a carousel item body inline.
 */
package app.sport.compose

import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.WrappedAnchor
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.YearPickerMenuButton
import androidx.compose.material3.BasicTooltipState as Material3BasicTooltipState
import androidx.compose.material3.WrappedAnchor as Material3WrappedAnchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.MotionItemsProvider
import androidx.constraintlayout.compose.MotionLayoutScope
import com.sky.sport.commonui.ui.button.PreferenceButtonComponent
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composables; [variantId] selects which one is re-invoked.
 */
class ComposeSlotLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Chooses the branch in invoke. The fixed constructors set 0, 2, 4, 5 or 6, and the
     * seven-argument constructor takes the value from its caller.
     */
    val variantId: Int
    /**
     * The object slots are typed Any? because each constructor stores differently typed arguments
     * in them, and only invoke gives them back their types.
     */
    val capturedField0: Any?
    val capturedField2: Boolean
    val capturedField1: Any?
    val capturedField3: Any?
    val changedFlags: Int
    val changedFlags2: Int

    constructor(
        defaults: SegmentedButtonDefaults,
        checked: Boolean,
        activeContent: Function2<*, *, *>,
        inactiveContent: Function2<*, *, *>,
        changed: Int,
        defaultFlags: Int
    ) : super(2) {
        variantId = 5
        capturedField0 = defaults
        capturedField2 = checked
        capturedField1 = activeContent
        capturedField3 = inactiveContent
        changedFlags = changed
        changedFlags2 = defaultFlags
    }

    constructor(
        modifier: Modifier,
        alignment: Alignment,
        propagateMinConstraints: Boolean,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaultFlags: Int
    ) : super(2) {
        variantId = 2
        capturedField3 = modifier
        capturedField0 = alignment
        capturedField2 = propagateMinConstraints
        capturedField1 = content
        changedFlags = changed
        changedFlags2 = defaultFlags
    }

    constructor(
        text: String,
        onClick: Function0<*>,
        enabled: Boolean,
        modifier: Modifier,
        changed: Int,
        defaultFlags: Int
    ) : super(2) {
        variantId = 0
        capturedField0 = text
        capturedField1 = onClick
        capturedField2 = enabled
        capturedField3 = modifier
        changedFlags = changed
        changedFlags2 = defaultFlags
    }

    constructor(
        onClick: Function0<*>,
        expanded: Boolean,
        modifier: Modifier,
        content: Function2<*, *, *>,
        changed: Int,
        defaultFlags: Int
    ) : super(2) {
        variantId = 4
        capturedField1 = onClick
        capturedField2 = expanded
        capturedField3 = modifier
        capturedField0 = content
        changedFlags = changed
        changedFlags2 = defaultFlags
    }

    /**
     * Variant 6, the carousel case. invoke appends slotIndex to slotPrefix and uses itemIndex to
     * pick the content, even though both ints sit in the flag fields.
     */
    constructor(
        visible: Boolean,
        itemsProvider: State<*>,
        scope: MotionLayoutScope,
        slotPrefix: String,
        slotIndex: Int,
        itemIndex: Int
    ) : super(2) {
        variantId = 6
        capturedField2 = visible
        capturedField1 = itemsProvider
        capturedField3 = scope
        capturedField0 = slotPrefix
        changedFlags = slotIndex
        changedFlags2 = itemIndex
    }

    /**
     * Variants 1 and 3 share this layout: invoke casts slot 0 to a tooltip state, slot 1 to a
     * content lambda and slot 3 to a Modifier. With a variant whose casts expect another layout,
     * invoke throws ClassCastException.
     */
    constructor(
        enabled: Boolean,
        state: Any?,
        modifier: Modifier,
        content: Function2<*, *, *>,
        changed: Int,
        defaultFlags: Int,
        variant: Int
    ) : super(2) {
        variantId = variant
        capturedField2 = enabled
        capturedField0 = state
        capturedField3 = modifier
        capturedField1 = content
        changedFlags = changed
        changedFlags2 = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variantId) {
            0 -> {
                // Sets bit 0 of the stored mask before it goes to updateChangedFlags, so 0b0110
                // becomes 0b0111. Each of the variants 0 to 5 starts with this same step.
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                PreferenceButtonComponent(
                    capturedField0 as String,
                    capturedField1 as Function0<Unit>,
                    capturedField2,
                    capturedField3 as Modifier,
                    composer,
                    updatedFlags,
                    changedFlags2
                )
            }
            // Uses the foundation WrappedAnchor and BasicTooltipState. Variant 3 makes the same
            // call with the material3 types.
            1 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                WrappedAnchor(
                    capturedField2,
                    capturedField0 as BasicTooltipState,
                    capturedField3 as Modifier,
                    capturedField1 as Function2<Composer, Int, Unit>,
                    composer,
                    updatedFlags,
                    changedFlags2
                )
            }
            2 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                BoxWithConstraints(
                    capturedField3 as Modifier,
                    capturedField0 as Alignment,
                    capturedField2,
                    capturedField1 as Function3<BoxWithConstraintsScope, Composer, Int, Unit>,
                    composer,
                    updatedFlags,
                    changedFlags2
                )
            }
            3 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                Material3WrappedAnchor(
                    capturedField2,
                    capturedField0 as Material3BasicTooltipState,
                    capturedField3 as Modifier,
                    capturedField1 as Function2<Composer, Int, Unit>,
                    composer,
                    updatedFlags,
                    changedFlags2
                )
            }
            4 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                YearPickerMenuButton(
                    capturedField1 as Function0<Unit>,
                    capturedField2,
                    capturedField3 as Modifier,
                    capturedField0 as Function2<Composer, Int, Unit>,
                    composer,
                    updatedFlags,
                    changedFlags2
                )
            }
            5 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                (capturedField0 as SegmentedButtonDefaults).Icon(
                    capturedField2,
                    capturedField1 as Function2<Composer, Int, Unit>,
                    capturedField3 as Function2<Composer, Int, Unit>,
                    composer,
                    updatedFlags,
                    changedFlags2
                )
            }

            else -> {
                // Skips only when the masked bits equal exactly 2 and the composer allows
                // skipping. With changed = 2, 2 and 0xb gives 2, so the body can be skipped; with
                // changed = 3 the result is 3 and the body runs.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The start and end events sit behind the same check, so they stay paired when
                    // tracing is on.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2020349941,
                            changed,
                            -1,
                            "androidx.constraintlayout.compose.MotionCarousel.<anonymous>.<anonymous> (MotionCarousel.kt:261)"
                        )
                    }
                    // When the visible flag is false, nothing is emitted, but both trace checks
                    // still run.
                    if (capturedField2) {
                        val itemsProvider = capturedField1 as State<*>
                        val hasItemsWithProperties =
                            (itemsProvider.value as MotionItemsProvider).hasItemsWithProperties()
                        val itemIndex = changedFlags2
                        // Two replaceable groups with distinct keys keep the two ways of building
                        // the item apart. When hasItemsWithProperties changes, the item's content
                        // is replaced and the other branch's slots are not reused.
                        if (hasItemsWithProperties) {
                            composer.startReplaceableGroup(556553340)
                            // Joins the prefix and the slot index, so prefix "item" with index 3
                            // gives "item3". That name selects the motion properties handed to the
                            // item content, which is invoked with changed 0.
                            val slotName = (capturedField0 as String) + changedFlags
                            val properties = (capturedField3 as MotionLayoutScope)
                                .motionProperties(slotName, composer, 64)
                            (itemsProvider.value as MotionItemsProvider).getContent(itemIndex, properties)
                                .invoke(composer, 0)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(556553569)
                            (itemsProvider.value as MotionItemsProvider).getContent(itemIndex)
                                .invoke(composer, 0)
                            composer.endReplaceableGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
