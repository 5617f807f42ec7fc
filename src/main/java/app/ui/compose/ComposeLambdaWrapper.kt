/*
 * Stores a kind tag, three untyped argument slots and two Int flag words. When invoked with a
 * Composer, it casts the slots back to the parameter types of one target composable and calls it.
 * Each constructor decides which value goes into which slot, and invoke must read the same slots
 * for that kind. A mismatch only shows up at call time as a ClassCastException. The Int passed to
 * invoke is never read. Both flag words come from fields set at construction, and one of them is
 * OR'd with 1 and passed through updateChangedFlags on every call.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.lazy.layout.`_access$SkippableItem_JVlU9Rs`
import androidx.compose.material.BaselinesOffsetColumn
import androidx.compose.material.FadeInFadeOutWithScale
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.ActionButtonRow
import com.adobe.marketing.mobile.assurance.internal.ui.quickconnect.ButtonState
import com.adobe.marketing.mobile.assurance.internal.ui.quickconnect.ProgressButton
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.jalvelia.data.SearchResource
import com.sky.sport.jalvelia.ui.screen.SearchResults
import com.sky.sport.group.cmp.CmpManagerImpl
import com.sky.sport.group.cmp.ui.InitCmp
import com.sky.sport.notificationsui.ui.NotificationsUiComponent
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import com.sky.sport.screenui.ui.ShowEnvironmentList
import com.sky.sport.screenui.ui.button.ButtonContent
import com.sky.sport.screenui.ui.tile.epg.EPGProgressBar
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

// Restart lambda that re-invokes one of several composables; kind selects which one.
class ComposeLambdaWrapper : Function2<Composer, Int, Unit> {
    /**
     * Branches 0–18 each name one composable. Any other value, including negatives, falls through
     * to ShowEnvironmentList.
     */
    val kind: Int
    /**
     * Most kinds keep a Modifier here. Kinds 3, 4, 5, 14 and 17 instead keep a ConsentManagement,
     * an item provider, an untyped value, a Function0 and a String respectively.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val changed: Int
    /**
     * For most kinds, changed is the word OR'd with 1 and updated, and changedFlags is passed
     * through untouched as the final argument. Kinds 4, 5 and 17 swap these roles: changedFlags is
     * updated, and changed is passed as an ordinary positional argument.
     */
    val changedFlags: Int

    /**
     * Each call re-reads the stored fields, so repeated invocations pass the same arguments with
     * freshly computed flags. Star-projected function casts only check the function interface, not
     * its parameter types. For example, kind 12 calls SubcomposeLayout(second as
     * SubcomposeLayoutState, first as Modifier, third, …).
     */
    public override fun invoke(composer: Composer, unusedFlags: Int) {
        when (kind) {
            0 -> {
                // Worked example: with changed = 6 (binary 110), changed or 1 is 7 (binary 111),
                // and 7 is what goes into updateChangedFlags. If changed is already odd, it is
                // left unchanged.
                val flags = updateChangedFlags(changed or 1)
                ActionButtonRow(first as Modifier, second as State<*>, third as Function1<*, *>, composer, flags, changedFlags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                ButtonContent(second as FloatingButton, first as Modifier, third as Function1<*, *>, composer, flags, changedFlags)
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                EPGProgressBar(second as Long?, third as Long?, first as Modifier, composer, flags, changedFlags)
            }
            3 -> {
                val flags = updateChangedFlags(changed or 1)
                InitCmp(first as ConsentManagement, second as Function0<*>, third as CmpManagerImpl, composer, flags, changedFlags)
            }
            4 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // The argument order here follows this target's signature: changed sits between
                // the second and third slots, and the updated flags come after the composer.
                `_access$SkippableItem_JVlU9Rs`(first as LazyLayoutItemProvider, second, changed, third, composer, flags)
            }
            5 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // The first slot is passed untyped, and changed goes in as the second argument,
                // ahead of the pinned item list and the content lambda.
                LazyLayoutPinnableItem(first, changed, second as LazyLayoutPinnedItemList, third as Function2<*, *, *>, composer, flags)
            }
            6 -> {
                val flags = updateChangedFlags(changed or 1)
                BaselinesOffsetColumn(second as List<*>, first as Modifier, third as Function2<*, *, *>, composer, flags, changedFlags)
            }
            7 -> {
                val flags = updateChangedFlags(changed or 1)
                FadeInFadeOutWithScale(second as SnackbarData, first as Modifier, third as Function3<*, *, *, *>, composer, flags, changedFlags)
            }
            8 -> {
                val flags = updateChangedFlags(changed or 1)
                SnackbarHost(second as SnackbarHostState, first as Modifier, third as Function3<*, *, *, *>, composer, flags, changedFlags)
            }
            9 -> {
                val flags = updateChangedFlags(changed or 1)
                PermanentNavigationDrawer(second as Function2<*, *, *>, first as Modifier, third as Function2<*, *, *>, composer, flags, changedFlags)
            }
            10 -> {
                val flags = updateChangedFlags(changed or 1)
                TimeInput(second as TimePickerState, first as Modifier, third as TimePickerColors, composer, flags, changedFlags)
            }
            11 -> {
                val flags = updateChangedFlags(changed or 1)
                MultiMeasureLayout(first as Modifier, second as Function2<*, *, *>, third as MeasurePolicy, composer, flags, changedFlags)
            }
            12 -> {
                val flags = updateChangedFlags(changed or 1)
                SubcomposeLayout(second as SubcomposeLayoutState, first as Modifier, third as Function2<*, *, *>, composer, flags, changedFlags)
            }
            13 -> {
                val flags = updateChangedFlags(changed or 1)
                AndroidView(third as Function1<*, *>, first as Modifier, second as Function1<*, *>, composer, flags, changedFlags)
            }
            14 -> {
                val flags = updateChangedFlags(changed or 1)
                Dialog(first as Function0<*>, second as DialogProperties, third as Function2<*, *, *>, composer, flags, changedFlags)
            }
            15 -> {
                val flags = updateChangedFlags(changed or 1)
                NavHost(second as NavHostController, third as NavGraph, first as Modifier, composer, flags, changedFlags)
            }
            16 -> {
                val flags = updateChangedFlags(changed or 1)
                ProgressButton(first as Modifier, second as ButtonState, third as Function0<*>, composer, flags, changedFlags)
            }
            17 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // The first slot must hold a String. changed is passed just before the composer,
                // and only the updated changedFlags follows it.
                SearchResults(first as String, second as SearchResource, third as Function1<*, *>, changed, composer, flags)
            }
            18 -> {
                val flags = updateChangedFlags(changed or 1)
                NotificationsUiComponent(first as Modifier, second as NotificationsUiViewModel, third as NotificationPermissions, composer, flags, changedFlags)
            }
            else -> {
                // This branch expects a SwitchEnvironmentViewModel in second and a
                // SwitchEnvironmentModel in third. A wrapper with any unlisted kind will throw if
                // its slots hold anything else.
                val flags = updateChangedFlags(changed or 1)
                ShowEnvironmentList(second as SwitchEnvironmentViewModel, third as SwitchEnvironmentModel, first as Modifier, composer, flags, changedFlags)
            }
        }
    }

    /**
     * The parameter order differs from the field order. Callers pass changed first and kind fifth,
     * and the three values are stored without any type check.
     */
    constructor(changed: Int, first: Any?, changedFlags: Int, second: Any?, kind: Int, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
        this.changedFlags = changedFlags
    }

    /**
     * Fixes kind 4 and stores the provider in first, matching how the kind 4 branch reads its
     * slots.
     */
    constructor(provider: LazyLayoutItemProvider, second: Any?, changed: Int, third: Any?, changedFlags: Int) {
        this.kind = 4
        this.first = provider
        this.second = second
        this.changed = changed
        this.third = third
        this.changedFlags = changedFlags
    }

    /**
     * Fixes kind 5, with the pinned item list in second and the content lambda in third.
     */
    constructor(first: Any?, changed: Int, pinnedItemList: LazyLayoutPinnedItemList, content: Function2<*, *, *>, changedFlags: Int) {
        this.kind = 5
        this.first = first
        this.changed = changed
        this.second = pinnedItemList
        this.third = content
        this.changedFlags = changedFlags
    }

    /**
     * Takes kind explicitly and always puts the Modifier in first. It suits branches such as 1 and
     * 6–10, which read second, then first, then third.
     */
    constructor(second: Any?, modifier: Modifier, third: Any?, changed: Int, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = modifier
        this.third = third
        this.changed = changed
        this.changedFlags = changedFlags
    }

    /**
     * Same slots as the previous constructor, but the Modifier is the third parameter. This
     * matches targets such as EPGProgressBar and NavHost, which take the Modifier after two other
     * arguments.
     */
    constructor(second: Any?, third: Any?, modifier: Modifier, changed: Int, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = modifier
        this.changed = changed
        this.changedFlags = changedFlags
    }

    /**
     * Fixes kind 13. The factory goes into third and update into second, so branch 13 passes them
     * back to AndroidView in factory, modifier, update order.
     */
    constructor(factory: Function1<*, *>, modifier: Modifier, update: Function1<*, *>, changed: Int, changedFlags: Int) {
        this.kind = 13
        this.third = factory
        this.first = modifier
        this.second = update
        this.changed = changed
        this.changedFlags = changedFlags
    }
}
