/*
 * Routes a two-argument call to one of nine bodies chosen by id, using the three captured values
 * as the extra inputs each body needs. Id 0 handles errors after a directory visit during a
 * recursive copy. Ids 1, 2, 3, 4 and 6 are composable content bodies that first check whether the
 * composer can skip and only then emit content. Id 5 is a subcompose measure policy that lays tabs
 * out at equal widths. Id 7 and every other id forward player events to an AddonMetadataAdapter.
 * The meaning of first, second and third depends on id, and each branch casts them to the types it
 * expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SimpleLayout
import androidx.compose.foundation.text.selection.t_2
import androidx.compose.material.ContentAlpha
import androidx.compose.material.K_2
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Q6_2
import androidx.compose.material.T6_2
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.koin.measureAndAdd
import app.layout.ComposeAlphaContentLambda
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Path
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambda shared by several call sites; [id] selects the behaviour and
 * [first], [second] and [third] hold the captured values.
 */
public class MultiTargetComposeLambda(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?,
    @JvmField public val id: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * This constructor takes the function last but stores it as first, so id 0 finds the error
     * handler in first, the copy source in second and the target root in third.
     */
    public constructor(second: Any?, third: Any?, function: Function3<*, *, *, *>, id: Int) :
        this(function, second, third, id)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val directory = p1 as Path
                val exception = p2 as IOException?
                val result: FileVisitResult
                // A directory that finished without an exception lets the walk continue. Only a
                // real exception is passed on to handleCopyError, together with the handler, the
                // source, the target root and this directory, and that call's result is returned.
                if (exception == null) {
                    result = FileVisitResult.CONTINUE
                } else {
                    val targetRoot = third as Path
                    result = RecursivePathFunctions.handleCopyError(
                        first as Function3<*, *, *, *>, second as Path, targetRoot, directory, exception
                    )
                }
                return result
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // This is the two-argument form of the skip test: changed = 2 gives 2 and 0xb = 2,
                // so the body can be skipped. Changed = 3 gives 3, so the body runs.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            935424596, changed, -1,
                            "androidx.compose.foundation.text.selection.SelectionContainer.<anonymous>.<anonymous> (SelectionContainer.kt:101)"
                        )
                    }
                    val manager = second as SelectionManager
                    val managerModifier = manager.modifier
                    // Modifier.then puts the caller's modifier first and the selection manager's
                    // modifier after it, so the manager's behaviour wraps the inner layout.
                    val modifier = (first as Modifier).then(managerModifier)
                    val content = third as Function2<*, *, *>
                    // The content and the manager are handed to t_2, which is wrapped in a
                    // composableLambda and given to SimpleLayout.
                    SimpleLayout(
                        modifier,
                        composableLambda(composer, 1375295262, true, t_2(content, manager)),
                        composer, 48, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            213273114, changed, -1,
                            "androidx.compose.material.AppBar.<anonymous> (AppBar.kt:727)"
                        )
                    }
                    // Provides the medium content alpha to everything composed inside K_2, which
                    // receives the captured insets, padding and content.
                    val value: ProvidedValue<Float> = LocalContentAlpha provides ContentAlpha.getMedium(composer, 6)
                    val content = first as Function3<*, *, *, *>
                    val insets = second as WindowInsets
                    val padding = third as PaddingValues
                    CompositionLocalProvider(
                        value,
                        composableLambda(composer, 600325466, true, K_2(insets, padding, content)),
                        composer, ProvidedValue.`$stable` or 0x30
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            7524271, changed, -1,
                            "androidx.compose.material.Button.<anonymous> (Button.kt:116)"
                        )
                    }
                    // Reading the State value here means this scope reads the state's current
                    // colour. Only that colour's alpha is provided as the content alpha, not the
                    // whole colour.
                    val value: ProvidedValue<Float> =
                        LocalContentAlpha provides (second as State<Color>).value.alpha
                    val padding = third as PaddingValues
                    val content = first as Function3<*, *, *, *>
                    CompositionLocalProvider(
                        value,
                        composableLambda(composer, -1699085201, true, ComposeAlphaContentLambda(padding, content, 5)),
                        composer, ProvidedValue.`$stable` or 0x30
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1665877604, changed, -1,
                            "androidx.compose.material.applyTextStyle.<anonymous>.<anonymous> (ListItem.kt:431)"
                        )
                    }
                    // Copies the captured text style with only lineHeightStyle replaced by second,
                    // which may be null. The result is provided to the content in third.
                    ProvideTextStyle(
                        (first as TextStyle).copy(lineHeightStyle = second as LineHeightStyle?),
                        third as Function2<*, *, *>,
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            5 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val maxWidth = constraints.maxWidth
                // The tab content in second is subcomposed under the Tabs slot, and every tab gets
                // the same width. Example: maxWidth 300 with 3 tabs gives tabWidth 100; maxWidth
                // 301 also gives 100, because the integer division leaves 1 pixel unassigned.
                val measurables = scope.subcompose(T6_2.Tabs, second as Function2<*, *, *>)
                val tabCount = measurables.size
                val tabWidth = maxWidth / tabCount
                val placeables = ArrayList<Placeable>(measurables.size)
                val measurableCount = measurables.size
                var measureIndex = 0
                // The loop advances only through the index that measureAndAdd returns. Each
                // measurable is measured with its minimum and maximum width both fixed to
                // tabWidth, so every placeable comes out exactly one tab wide.
                while (measureIndex < measurableCount) {
                    measureIndex = measureAndAdd(
                        measurables[measureIndex],
                        constraints.copy(minWidth = tabWidth, maxWidth = tabWidth),
                        placeables, measureIndex, 1
                    )
                }
                // Tallest placeable decides the layout height
                val tallest: Placeable?
                if (placeables.isEmpty()) {
                    tallest = null
                } else {
                    // This keeps the first placeable with the greatest height. Example: heights
                    // 40, 56 and 48 select the second placeable, so height becomes 56. With no
                    // placeables, height falls back to 0.
                    var candidate = placeables[0]
                    var maxHeight = candidate.height
                    val lastIndex = placeables.lastIndex
                    var index = 1
                    if (1 <= lastIndex) {
                        while (true) {
                            val element = placeables[index]
                            val elementHeight = element.height
                            if (maxHeight < elementHeight) {
                                candidate = element
                                maxHeight = elementHeight
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    tallest = candidate
                }
                val height: Int = tallest?.height ?: 0
                val tabPositions = ArrayList<TabPosition>(tabCount)
                for (index in 0 until tabCount) {
                    // Each tab's left edge is index times the tab width in dp. Example: a tab
                    // width of 100 px at density 2 gives 50 dp, so the lefts are 0, 50 and 100 dp.
                    val left = Dp(with(scope) { tabWidth.toDp() }.value * index)
                    val width = with(scope) { tabWidth.toDp() }
                    tabPositions.add(TabPosition(left, width))
                }
                val trailingContent = third as Function2<*, *, *>
                val positionsContent = first as Function3<*, *, *, *>
                // The layout takes the full maxWidth and the tallest tab's height. Placement is
                // deferred to Q6_2, which receives the placeables, the two content functions, the
                // measured sizes and the tab positions.
                return scope.layout(
                    maxWidth, height,
                    placementBlock = Q6_2(
                        placeables, scope, trailingContent, tabWidth, constraints.value, height,
                        positionsContent, tabPositions, maxWidth
                    )
                )
            }
            6 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -318094245, changed, -1,
                            "androidx.compose.material.ThreeLine.ListItem.<anonymous>.<anonymous> (ListItem.kt:328)"
                        )
                    }
                    // The optional first content sits in its own replaceable group, so it can
                    // appear or disappear without shifting the groups of the second and third
                    // content, which are always invoked in that order.
                    composer.startReplaceableGroup(-755940542)
                    val optionalContent = first as Function2<Composer, Int, Any?>?
                    optionalContent?.invoke(composer, 0)
                    composer.endReplaceableGroup()
                    (second as Function2<Composer, Int, Any?>).invoke(composer, 0)
                    (third as Function2<Composer, Int, Any?>).invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            7 -> {
                val adapter = p1 as AddonMetadataAdapter<Any>
                val metadata = p2 as Any
                val adBreak = third as AdBreakData
                // The captured values are reordered into onAdError's parameter order: the error
                // from first, the ad data from second and the ad break from third, with the
                // metadata coming from the call argument.
                return adapter.onAdError(metadata, first as CommonPlayerError, second as AdData, adBreak)
            }
            else -> {
                // Every id above 7 reaches this branch.
                val adapter = p1 as AddonMetadataAdapter<Any>
                val metadata = p2 as Any
                val error = third as CommonPlayerError
                // Passes the two captured strings in order and the captured error to
                // onCdnSwitched, and returns whatever the adapter returns.
                return adapter.onCdnSwitched(metadata, first as String, second as String, error)
            }
        }
    }
}
