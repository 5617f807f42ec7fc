/*
 * Dispatches on an integer variant to one of twenty-nine numbered cases or a default. Each case
 * casts the untyped receiver and argument to the types it needs, then either performs a side
 * effect and returns Unit or returns a value it built. The cases cover screen reloads, text-field
 * and selection state, drawer, sheet and drag state, DataStore and SharedPreferences lookups, and
 * Koin scoped instances. The caller must pair each variant with matching receiver and argument
 * types, or the cast throws ClassCastException.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.Y0_2
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.compose.foundation.text2.input.internal.K_2
import androidx.compose.foundation.text2.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text2.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.H2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarData
import androidx.compose.material.a2
import androidx.compose.material.l2_2
import androidx.compose.material3.MutableWindowInsets
import androidx.compose.material3.searchBarVerticalPadding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.requestFocus
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.dataStoreFile

import com.adobe.marketing.mobile.services.ui.common.AEPPresentable
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.jalvelia.ui.rail.shortcutButton.PreferencesRailEntityType

import annotations.MapEntryFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.instance.InstanceContext
import org.koin.core.instance.ScopedInstanceFactory

// Runs one of several unrelated deferred actions, chosen by variant.
class ReloadResumeEffectLambda(
    val variant: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Casts to generic or function types such as MutableState<TextFieldValue> check only the raw
     * class, so a wrong type parameter fails where the value is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any variant outside 0 to 28, negative values included, runs the final else branch.
        return when (variant) {
            0 -> {
                // fetchScreenContent is called from non-suspend code here, so it cannot be a
                // suspend function; argument must be the screen id.
                val viewModel = receiver as EventScreenViewModel
                viewModel.fetchScreenContent(argument as String)
                Unit
            }
            // Builds annotation-style text: "@", the class's canonical name, then the map entries
            // formatted by MapEntryFormatter.entryFormatter and separated by ", ", inside
            // parentheses. For example, class a.b.Foo with an empty map gives "@a.b.Foo()". A
            // class with no canonical name yields "@null".
            1 -> {
                val cls = receiver as Class<*>
                val map = argument as Map<*, *>
                "@" + cls.canonicalName + map.entries.joinToString(prefix = "(", postfix = ")", transform = MapEntryFormatter.entryFormatter)
            }
            2 -> {
                val callback = receiver as (PreferencesRailEntityType) -> Unit
                val entityType = argument as PreferencesRailEntityType
                callback.invoke(entityType)
                Unit
            }
            3 -> {
                // The field is emptied before onClear runs, so the callback already sees the
                // cleared value; TextFieldValue("") also puts the selection at offset 0.
                val state = argument as MutableState<TextFieldValue>
                val emptyValue = TextFieldValue("")
                state.value = emptyValue
                val onClear = receiver as () -> Unit
                onClear.invoke()
                Unit
            }
            4 -> {
                val presentable = receiver as AEPPresentable
                val activity = argument as Activity
                presentable.detach(activity)
                Unit
            }
            5 -> {
                // The state is read when this runs, so the callback gets the current value, not
                // the one present when this object was built.
                val callback = receiver as (Any?) -> Unit
                val state = argument as MutableState<*>
                val value = state.value
                callback.invoke(value)
                Unit
            }
            6 -> {
                // Returns the File that DataStore uses for the delegate's file name under the
                // context's files directory; nothing is read or written here.
                val context = receiver as Context
                val delegate = argument as DataStoreSingletonDelegate<*>
                context.dataStoreFile(delegate.fileName)
            }
            7 -> {
                // Creates the instance at most once per scope. If isCreated already holds for the
                // scope nothing happens; otherwise the new instance is stored in factory.values
                // under the scope's id.
                val factory = receiver as ScopedInstanceFactory
                val scope = argument as InstanceContext
                if (!factory.isCreated(scope)) {
                    factory.values.put(scope.scope.id, factory.create(scope))
                }
                Unit
            }
            8 -> {
                // Mode 0 is Context.MODE_PRIVATE; the SharedPreferences object for the name is
                // returned.
                val context = receiver as Context
                val name = argument as String
                context.getSharedPreferences(name, 0)
            }
            9 -> {
                // The spacing is computed by MarqueeSpacing.calculateSpacing in the node's
                // density, using the two int values read from the node.
                val node = argument as Y0_2
                val density = node.requireDensity()
                val w = node.e.intValue
                val h = node.f.intValue
                with(receiver as MarqueeSpacing) { density.calculateSpacing(w, h) }
            }
            10 -> {
                // Reads the latest interval content from the State on every call and pairs it with
                // a key-to-index map built only over the grid state's nearest range.
                val contentState = receiver as State<*>
                val content = contentState.value as LazyStaggeredGridIntervalContent
                val staggeredState = argument as LazyStaggeredGridState
                androidx.compose.foundation.lazy.staggeredgrid.g_2(staggeredState, content, NearestRangeKeyIndexMap(staggeredState.nearestRange, content))
            }
            11 -> {
                // Same pattern for a pager, returned as a new PagerLazyLayoutItemProvider.
                val contentState = receiver as State<*>
                val itemState = contentState.value as androidx.compose.foundation.pager.o
                val state = argument as PagerState
                PagerLazyLayoutItemProvider(state, itemState, NearestRangeKeyIndexMap(state.nearestRange, itemState))
            }
            12 -> {
                // Writes only when selection or composition differ from the stored value, so a
                // value whose text alone changed leaves the state as it was. For example, a stored
                // selection of 2..2 and an incoming 3..3 triggers the write.
                val value = receiver as TextFieldValue
                val state = argument as MutableState<TextFieldValue>
                if (value.selection != state.value.selection ||
                    value.composition != state.value.composition) {
                    state.value = value
                }
                Unit
            }
            13 -> {
                // Forwards the options' imeAction to onImeActionPerformed and returns true; only
                // this case and cases 21 and 22 return true.
                val state = receiver as TextFieldState
                val options = argument as ImeOptions
                state.onImeActionPerformed.invoke(options.imeAction)
                true
            }
            14 -> {
                // Reads the stored size when this runs and computes the magnifier center for the
                // SelectionManager from it.
                val sizeState = argument as MutableState<IntSize>
                val size = sizeState.value
                calculateSelectionMagnifierCenterAndroid(receiver as SelectionManager, size)
            }
            15 -> {
                // Same as variant 14, for a TextFieldSelectionManager.
                val sizeState = argument as MutableState<IntSize>
                val size = sizeState.value
                calculateSelectionMagnifierCenterAndroid(receiver as TextFieldSelectionManager, size)
            }
            16 -> {
                // Focus is requested only while the state reports no focus, so repeat calls on a
                // focused field do nothing.
                val state = receiver as TextFieldSelectionState
                if (!state.isFocused) {
                    val decoratorModifier = argument as TextFieldDecoratorModifierNode
                    decoratorModifier.requestFocus()
                }
                Unit
            }
            17 -> {
                val transformedState = receiver as TransformedTextFieldState
                K_2.a(
                    TransformedTextFieldState.Companion,
                    transformedState.textFieldState.text,
                    argument as CodepointTransformation
                )
            }
            18 -> {
                // Snaps to target. positionOf gives NaN when target has no anchor; then the offset
                // stays put but currentValue still becomes target. For example, with anchors
                // Closed=0f and Open=600f, target Open drags the offset to 600f and clears
                // dragTarget.
                val draggableState = receiver as AnchoredDraggableState<Any?>
                val target = argument
                val offset = draggableState.anchors.positionOf(target)
                if (!offset.isNaN()) {
                    draggableState.anchoredDragScope.dragTo(offset)
                    draggableState.dragTarget = null
                }
                draggableState.currentValue = target
                Unit
            }
            19 -> {
                val state = receiver as BottomSheetScaffoldState
                // Stores the density on the scaffold's bottomSheetState.
                state.bottomSheetState.density = argument as Density
                Unit
            }
            20 -> {
                val state = receiver as BottomDrawerState
                // Same density assignment, for a BottomDrawerState.
                state.density = argument as Density
                Unit
            }
            21 -> {
                val state = receiver as BottomDrawerState
                // Launches the block built by a2 only when confirmStateChange accepts Closed; a
                // refused change launches nothing, and true is returned either way.
                if (state.confirmStateChange(BottomDrawerValue.Closed)) {
                    val scope = argument as CoroutineScope
                    scope.launch(block = a2(state, null) as suspend CoroutineScope.() -> Unit)
                }
                true
            }
            22 -> {
                val state = receiver as DrawerState
                // Same gate for DrawerState, checked through its anchoredDraggableState before the
                // l2_2 block is launched.
                if (state.anchoredDraggableState.confirmValueChange(DrawerValue.Closed)) {
                    val scope = argument as CoroutineScope
                    scope.launch(block = l2_2(state, null) as suspend CoroutineScope.() -> Unit)
                }
                true
            }
            23 -> {
                val value = receiver as DrawerValue
                val confirm = argument as (DrawerValue) -> Boolean
                // Returns a new DrawerState with the given initial value and confirm callback.
                DrawerState(value, confirm)
            }
            24 -> {
                val state = receiver as ModalBottomSheetState
                state.density = argument as Density
                Unit
            }
            25 -> {
                val h2 = argument as H2
                val current = h2.a
                val data = receiver as SnackbarData
                // Nothing happens when the data equals h2.a. Otherwise the entries that match the
                // predicate built from data are removed from h2.b, and h2.c is invalidated if
                // present.
                if (data != current) {
                    h2.b.removeAll(androidx.compose.foundation.text2.t_2(data, 4) as (Any?) -> Boolean)
                    h2.c?.invalidate()
                }
                Unit
            }
            26 -> {
                val value = receiver as DismissValue
                val confirm = argument as (DismissValue) -> Boolean
                // Builds a DismissState in the same way as variant 23.
                DismissState(value, confirm)
            }
            27 -> {
                // Same snap logic as variant 18, for the material3 AnchoredDraggableState.
                val draggableState = receiver as androidx.compose.material3.AnchoredDraggableState<Any?>
                val target = argument
                val offset = draggableState.anchors.positionOf(target)
                if (!offset.isNaN()) {
                    draggableState.anchoredDragScope.dragTo(offset)
                    draggableState.dragTarget = null
                }
                draggableState.currentValue = target
                Unit
            }
            28 -> {
                val value = receiver as androidx.compose.material3.DrawerValue
                val confirm = argument as (androidx.compose.material3.DrawerValue) -> Boolean
                // Material3 counterpart of variant 23.
                androidx.compose.material3.DrawerState(value, confirm)
            }
            else -> {
                // Returns the top inset converted with the given density plus
                // searchBarVerticalPadding, both in Dp; a 24.dp top inset yields 24.dp plus that
                // padding.
                val value = searchBarVerticalPadding
                val insets = receiver as MutableWindowInsets
                val density = argument as Density
                insets.asPaddingValues(density).calculateTopPadding() + value
            }
        }
    }
}
