/*
 * Runs one fixed action chosen by the id given at construction: either one of two metadata
 * callbacks or one of many composable previews. The two callback ids forward the second argument
 * with changed and return the callback's result. Every other id treats the arguments as a Composer
 * and a Number, derives the child's change flags from changed, calls the matching composable and
 * returns Unit. The id is never range-checked, so unlisted values fall through to the last
 * composable.
 */
package app.util

import androidx.activity.compose.ReportDrawn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.adobe.marketing.mobile.assurance.internal.ui.common.AssuranceHeader
import com.adobe.marketing.mobile.assurance.internal.ui.pin.loading.PinConnectingView
import com.adobe.marketing.mobile.assurance.internal.ui.status.AssuranceStatusScreen
import com.mikepenz.aboutlibraries.ui.compose.PreviewLibraries
import com.mikepenz.aboutlibraries.ui.compose.PreviewLibrariesOff
import com.mikepenz.aboutlibraries.ui.compose.PreviewLibrary
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.sport.commonui.ui.LiveTagComponent
import com.sky.sport.commonui.ui.TileTagCategoryComponentLivePlayPreview
import com.sky.sport.commonui.ui.TileTagCategoryComponentLivePreview
import com.sky.sport.commonui.ui.TileTagCategoryComponentTransferPreview
import com.sky.sport.commonui.ui.button.PreferenceButtonComponentDisabledPreview
import com.sky.sport.commonui.ui.button.PreferenceButtonComponentEnabledPreview
import com.sky.sport.commonui.ui.masthead.MastheadLogoPreview
import com.sky.sport.eventcentreui.components.WelvaZoContentComponentPreview
import com.sky.sport.eventcentreui.components.WelvaZoStreamPreview
import com.sky.sport.eventcentreui.components.WelvaZoGradientTitlePreview
import com.sky.sport.eventcentreui.components.WelvaZoTitlePreview
import com.sky.sport.eventsui.ui.football.EventHeadingRowFontScaleLightDarkPreview
import com.sky.sport.eventsui.ui.football.EventRowFontScaleLightDarkPreview
import com.sky.sport.eventsui.ui.formula1.EventTileF1DriverHeadingsLightDarkFontScalePreview
import com.sky.sport.jalvelia.ui.search.SearchBarPreview
import com.sky.sport.jalvelia.ui.search.PreviewPreferencesSearchItem
import com.sky.sport.group.forceupgrade.ForceUpgradeBackground
import com.sky.sport.screenui.ui.tile.epg.EPGExtraTileDetailsWithoutLogoPreview
import com.sky.sport.screenui.ui.tile.epg.EPGPlaceholderImagePreview
import com.sky.sport.screenui.ui.topTabs.SkyTopTabsNestedPreview

import kotlin.jvm.internal.Lambda

/**
 * changed holds the caller's Compose change flags and id selects the branch; both are fixed per
 * instance, so one instance always runs the same action.
 */
class PreviewDispatcher(
    val changed: Int,
    val id: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? {
        // Cases 17 and 18 receive a metadata adapter instead of a composer
        when (this.id) {
            // Returns bitrateChanged's result directly, so the Composer cast and the Unit return
            // below never apply to this id.
            17 -> return (
                p0 as AddonMetadataAdapter<Any?>
                )
                .bitrateChanged(
                    p1,
                    changed,
                )

            18 -> return (
                p0 as AddonMetadataAdapter<Any?>
                )
                .onDroppedFrames(
                    p1,
                    changed,
                )
        }
        // From here p0 must be a Composer and p1 a Number, or the casts throw ClassCastException.
        val comp = p0 as Composer
        (p1 as Number)
            .toInt()
        // Setting the lowest bit, which Compose treats as forcing the child to recompose, happens
        // before updateChangedFlags; with changed = 6 its input is 7.
        val f1 = updateChangedFlags(
            changed or 1,
        )
        val tag: Composer = comp
        // Ids 2 and 3 run the same status screen, and ids 17 and 18 never reach this when because
        // they returned above.
        when (this.id) {
            0 -> AssuranceHeader(
                tag,
                f1,
            )

            1 -> PinConnectingView(
                tag,
                f1,
            )

            2 -> AssuranceStatusScreen(
                tag,
                f1,
            )

            3 -> AssuranceStatusScreen(
                tag,
                f1,
            )

            4 -> SearchBarPreview(
                tag,
                f1,
            )

            5 -> PreviewPreferencesSearchItem(
                tag,
                f1,
            )

            6 -> EPGExtraTileDetailsWithoutLogoPreview(
                tag,
                f1,
            )

            7 -> EPGPlaceholderImagePreview(
                tag,
                f1,
            )

            8 -> SkyTopTabsNestedPreview(
                tag,
                f1,
            )

            9 -> ForceUpgradeBackground(
                tag,
                f1,
            )

            10 -> PreferenceButtonComponentDisabledPreview(
                tag,
                f1,
            )

            11 -> PreferenceButtonComponentEnabledPreview(
                tag,
                f1,
            )

            // Only this branch passes changed or 1 directly instead of the updateChangedFlags
            // result.
            12 -> ReportDrawn(
                tag,
                changed or 1,
            )

            13 -> MastheadLogoPreview(
                tag,
                f1,
            )

            14 -> PreviewLibraries(
                tag,
                f1,
            )

            15 -> PreviewLibrariesOff(
                tag,
                f1,
            )

            16 -> PreviewLibrary(
                tag,
                f1,
            )

            // Id 19 follows 16 because 17 and 18 belong to the metadata callbacks.
            19 -> LiveTagComponent(
                tag,
                f1,
            )

            20 -> TileTagCategoryComponentLivePlayPreview(
                tag,
                f1,
            )

            21 -> TileTagCategoryComponentLivePreview(
                tag,
                f1,
            )

            22 -> TileTagCategoryComponentTransferPreview(
                tag,
                f1,
            )

            23 -> WelvaZoContentComponentPreview(
                tag,
                f1,
            )

            24 -> WelvaZoStreamPreview(
                tag,
                f1,
            )

            25 -> WelvaZoGradientTitlePreview(
                tag,
                f1,
            )

            26 -> WelvaZoTitlePreview(
                tag,
                f1,
            )

            27 -> EventHeadingRowFontScaleLightDarkPreview(
                tag,
                f1,
            )

            // Id 28 is the last explicit case; 29 and any other unlisted id, including negatives,
            // go to the final branch.
            28 -> EventRowFontScaleLightDarkPreview(
                tag,
                f1,
            )

            else -> EventTileF1DriverHeadingsLightDarkFontScalePreview(
                tag,
                f1,
            )
        }
        // Every composable branch ends here with Unit, which fills the Any? result Function2
        // requires.
        return Unit
    }
}
