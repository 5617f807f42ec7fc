/*
 * Draws the indicator line under the tab at a given index in a tab row. Its modifier is built from
 * that tab's position and a shared Dp state. The colour comes from the active theme's gradient or
 * from the inactive theme's line colour. Replaceable groups keep the two colour branches separate
 * in composition.
 */
package evviTix

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.ui.topTabs.customTabIndicatorMatchingTextWidthOffset

class TabIndicatorLambda(
    private val index: Int,
    private val state: MutableState<Dp>,
    private val activeTheme: TopNavTheme?,
    private val inactiveTheme: TopNavTheme,
) : Function3<List<TabPosition>, Composer, Int, Unit> {
    /**
     * positions must contain index, or the lookup below throws. Tracing wraps the whole body.
     */
    override fun invoke(positions: List<TabPosition>, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                637606540,
                changed,
                -1,
                "com.sky.sport.screenui.ui.topTabs.returnAppropriateTabIndicatorForLevelOfNestedRows.<anonymous> (SkyTopTabs.kt:248)",
            )
        }
        // Built once per call and shared by both branches below.
        val modifier =
            customTabIndicatorMatchingTextWidthOffset(
                Modifier,
                positions[index],
                state,
                composer,
                6,
            )
        // A non-null activeLineColor selects the gradient branch; a null activeTheme or a null
        // colour falls through to the plain line.
        if (activeTheme?.activeLineColor != null) {
            composer.startReplaceableGroup(130622256)
            // The gradient runs horizontally from startColor to endColor and is painted in a shape
            // with 20 dp corners on top only. The indicator itself is 2 dp high and transparent,
            // so only that background shows.
            TabRowDefaults.SecondaryIndicator(
                modifier.background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            stringToColor(
                                (activeTheme.activeLineColor as BackgroundColor.GradientBackgroundColor).startColor
                            ),
                            stringToColor(
                                (activeTheme.activeLineColor as BackgroundColor.GradientBackgroundColor).endColor
                            ),
                        )
                    ),
                    shape = RoundedCornerShape(
                        topStart = Dp(20f),
                        topEnd = Dp(20f),
                        bottomEnd = Dp(0f),
                        bottomStart = Dp(0f),
                    ),
                ),
                Dp(2f),
                Color.Transparent,
                composer,
                (TabRowDefaults.`$stable` shl 9) or 0x1b0,
                0,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(131520357)
            // Colour resolution order: the inactive theme's lineColor if it is set, otherwise the
            // theme's bottomBarDivider colour, read inside its own group.
            val color = inactiveTheme.lineColor?.let { stringToColor(it) }
            composer.startReplaceableGroup(974076912)
            val lineColor = color ?: SkyTheme.getSkyColors(composer, SkyTheme.`$stable`).bottomBarDivider
            composer.endReplaceableGroup()
            // A plain 2 dp indicator in the resolved colour, using the same modifier as the
            // gradient branch.
            TabRowDefaults.SecondaryIndicator(
                modifier,
                Dp(2f),
                lineColor,
                composer,
                (TabRowDefaults.`$stable` shl 9) or 0x30,
                0,
            )
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
