/*
 * Composable body of the tennis ranking header: it emits a last-updated label when the table has
 * one, then a Row node whose only child is a constraint layout driven by remembered measurer,
 * scope, constraint set and state holders. Each startReplaceableGroup is matched by an
 * endReplaceableGroup, and the node opened by startReusableNode is closed by endNode before the
 * outer row groups close. The remembered values are read in a fixed order, so the slot table lines
 * up only if that order is the same on every composition. The table's lastUpdated decides both the
 * top padding and whether the label appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package com.sky.sport.eventsui.ui.tennis

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventTileLastUpdatedComponent

/** Content of the tennis ranking header: the last-updated label followed by a row holding the constraint layout. */
class TennisRankingHeaderContent(
    private val table: Component.EventTile.TennisRankingTable
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped only when the masked flags equal 2 and the composer is skipping;
        // for example changed = 6 gives 6 and 3 = 2 and skips, while changed = 7 gives 3 and
        // recomposes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are paired, each emitted only while tracing is active.
            if (isTraceInProgress()) {
                traceEventStart(-776979633, changed, -1, "com.sky.sport.eventsui.ui.tennis.EventTileTennisRankingHeader.<anonymous> (EventTileTennisRanking.kt:36)")
            }
            // With a lastUpdated value the row gets 50.dp of top padding, otherwise 20.dp; the
            // same null check below decides whether the label is emitted.
            val topPadding = (if (table.lastUpdated != null) 50 else 20).dp
            val lastUpdated = table.lastUpdated
            // The optional label sits in its own replaceable group so the slots after it stay
            // aligned whether or not it is present.
            composer.startReplaceableGroup(-1275370189)
            if (lastUpdated != null) {
                // The date is converted to epoch milliseconds before being handed to the label.
                EventTileLastUpdatedComponent(lastUpdated.label, lastUpdated.date.toEpochMilliseconds(), null, null, composer, 0, 12)
            }
            composer.endReplaceableGroup()
            val companion = Modifier
            // Padding is applied to the Row itself: the chosen top value and 16.dp at the end,
            // nothing at the start or bottom.
            val modifier = companion.padding(top = topPadding, end = 16.dp)

            // Row node
            composer.startReplaceableGroup(693286680)
            val start = Arrangement.Start
            // Children are placed from the start edge and aligned to the top.
            val measurePolicy = rowMeasurePolicy(start, Alignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            // An applier that is not an Applier is reported through invalidApplier before any node
            // is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates a new layout node; later ones reuse the existing node.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only when inserting or when it differs from the
            // remembered value, which avoids repeated updates.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            // The modifier is materialized after the measure policy and composition locals are set
            // on the node.
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            // clearAndSetSemantics drops the semantics of everything inside, and clearSemantics,
            // variant 0, adds no properties in their place.
            val layoutModifier = companion.fillMaxWidth().clearAndSetSemantics(TennisSemanticsAction.clearSemantics)

            // Constraint layout inside the row
            composer.startReplaceableGroup(-2033384074)
            tween<Float>()
            composer.startReplaceableGroup(-270254335)
            composer.endReplaceableGroup()
            // The current density is needed to construct the Measurer.
            val density = composer.consume(LocalDensity)
            // Each of the following remember blocks reads the next slot and, only when it is
            // Composer.Empty, builds the value and stores it, so later compositions reuse the same
            // instance.
            composer.startReplaceableGroup(-492369756)
            var measurerValue = composer.rememberedValue()
            if (measurerValue === Composer.Empty) {
                measurerValue = Measurer(density)
                composer.updateRememberedValue(measurerValue)
            }
            composer.endReplaceableGroup()
            val measurer = measurerValue as Measurer
            composer.startReplaceableGroup(-492369756)
            var scopeValue = composer.rememberedValue()
            if (scopeValue === Composer.Empty) {
                scopeValue = ConstraintLayoutScope()
                composer.updateRememberedValue(scopeValue)
            }
            composer.endReplaceableGroup()
            val scope = scopeValue as ConstraintLayoutScope
            composer.startReplaceableGroup(-492369756)
            var needsUpdateValue = composer.rememberedValue()
            if (needsUpdateValue === Composer.Empty) {
                // needsUpdate starts false and is shared by the measure policy and the
                // helpers-changed callback.
                needsUpdateValue = mutableStateOf(false)
                composer.updateRememberedValue(needsUpdateValue)
            }
            composer.endReplaceableGroup()
            val needsUpdate = needsUpdateValue as MutableState<Boolean>
            composer.startReplaceableGroup(-492369756)
            var constraintSetValue = composer.rememberedValue()
            if (constraintSetValue === Composer.Empty) {
                constraintSetValue = ConstraintSetForInlineDsl(scope)
                composer.updateRememberedValue(constraintSetValue)
            }
            composer.endReplaceableGroup()
            val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
            composer.startReplaceableGroup(-492369756)
            var contentTrackerValue = composer.rememberedValue()
            if (contentTrackerValue === Composer.Empty) {
                // neverEqualPolicy makes every write of Unit count as a change, so this tracker
                // can signal new content even though its value never differs.
                contentTrackerValue = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(contentTrackerValue)
            }
            composer.endReplaceableGroup()
            val contentTracker = contentTrackerValue as MutableState<Unit>
            // The measure policy captures the tracker, measurer, constraint set and needsUpdate,
            // so measuring and content share the same state.
            val layoutMeasurePolicy = `EventTileTennisRankingKt$EventTileTennisRankingHeader$1$invoke$lambda$4$$inlined$ConstraintLayout$2`(
                contentTracker, measurer, constraintSet, 257, needsUpdate
            )
            val onHelpersChanged = `EventTileTennisRankingKt$EventTileTennisRankingHeader$1$invoke$lambda$4$$inlined$ConstraintLayout$3`(
                needsUpdate, constraintSet
            )
            // The content is wrapped by composableLambda under its own key so it can be tracked
            // and recomposed separately; it captures the table along with the scope and tracker.
            MultiMeasureLayout(
                layoutModifier.semantics(
                    properties = `EventTileTennisRankingKt$EventTileTennisRankingHeader$1$invoke$lambda$4$$inlined$ConstraintLayout$4`(measurer)
                ),
                composableLambda(
                    composer, -1908965773, true,
                    `EventTileTennisRankingKt$EventTileTennisRankingHeader$1$invoke$lambda$4$$inlined$ConstraintLayout$5`(
                        contentTracker, scope, 0, onHelpersChanged, table
                    )
                ) as (Composer, Int) -> Unit,
                layoutMeasurePolicy,
                composer, 48, 0
            )
            // Groups close in reverse order of opening: constraint layout, row content, then the
            // node, then the two outer row groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
