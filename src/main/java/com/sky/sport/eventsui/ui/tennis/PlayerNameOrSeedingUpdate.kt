/*
 * Replays a call to one of two text composables that take the same arguments. It keeps the text,
 * font weight, modifier and both flag words, and kind chooses which composable runs.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

// Restarts PlayerNameComponent (kind 0) or SeedingComponent on recomposition.
class PlayerNameOrSeedingUpdate(
    private val text: String,
    private val fontWeight: FontWeight?,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val otherChangedFlags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Kind 0 selects PlayerNameComponent. Every other value, not just 1, selects
        // SeedingComponent, and both branches handle the flags the same way.
        when(kind) {
            0 -> PlayerNameComponent(text, fontWeight, modifier, composer, updateChangedFlags(
                changedFlags or 0b1), otherChangedFlags)
            else -> SeedingComponent(text, fontWeight, modifier, composer, updateChangedFlags(
                changedFlags or 0b1), otherChangedFlags)
        }
    }
}
