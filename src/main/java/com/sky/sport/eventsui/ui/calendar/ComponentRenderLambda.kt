/*
 * Chooses one composable to draw from a numeric index and hands each the same label and modifier.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.group.promotiontileui.PromotionTileTitle
import com.sky.sport.onboardingui.ui.GetStartedImage
import com.sky.sport.screenui.ui.WebScreenView
import com.sky.sport.screenui.ui.carouselList.CarouselHeadlineComponent
import com.sky.sport.screenui.ui.liveEvent.LiveEventTileChannelLogoComponent

// Recomposition callback shared by several (String, Modifier) composables, chosen by index
internal class ComponentRenderLambda(
    private val index: Int,
    private val label1: String,
    private val modifier: Modifier
) {
    /**
     * Must be called during composition, since every branch it can take is a composable.
     */
    @Composable
    operator fun invoke() {
        // Indexes 0 to 5 each map to a named component. Any other value, including negatives,
        // falls through to LiveEventTileChannelLogoComponent, so an out-of-range index still draws
        // that component instead of failing.
        when (index) {
            0 -> DayLetterComponent(label1, modifier)
            1 -> MonthComponent(label1, modifier)
            2 -> PromotionTileTitle(label1, modifier)
            3 -> GetStartedImage(label1, modifier)
            4 -> WebScreenView(label1, modifier)
            5 -> CarouselHeadlineComponent(label1, modifier)
            else -> LiveEventTileChannelLogoComponent(label1, modifier)
        }
    }
}
