/*
 * Adds one lazy-list entry for each chip in the wrapper. Each entry is drawn by ChipComponent with
 * its own text, the shared label and the shared onChanged callback.
 */
package com.sky.sport.screenui.ui.chip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.sky.sport.screenui.ui.bottombar.ImmutableListChipNavItemWrapper

/**
 * Content builder for chip row items.
 */
internal class ChipRowItemsContent(
    private val wrapper: ImmutableListChipNavItemWrapper,
    private val chipLabel: String,
    private val onChanged: (Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val chipItems = wrapper.chips
        with(scope) {
            // The index is ignored and no key is given, so entries are matched by position and
            // reordering chips moves per-item state.
            itemsIndexed(chipItems) { _, chip ->
                ChipComponent(chip, chip.text, chipLabel, onChanged)
            }
        }
    }
}
