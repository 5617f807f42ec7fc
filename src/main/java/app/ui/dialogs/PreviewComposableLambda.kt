/*
 * Runs one of six preview composables, chosen by caseIndex, as a two-argument function that the
 * runtime calls with a Composer and an integer. Cases 0 to 4 pass the captured argument as a
 * Modifier, followed by defaultFlags. Every other index passes it as a Boolean. Each call forwards
 * changed, with its lowest bit set, through updateChangedFlags.
 */
package app.ui.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.ui.masthead.MastheadBackgroundStatic
import com.sky.sport.eventcentreui.components.streamSelector.StreamSelectorTileSelectedPreview
import com.sky.sport.eventsui.ui.EmptyEventComponent
import com.sky.sport.screenui.ui.OpenSourceLicencesComponent
import com.sky.sport.screenui.ui.tile.epg.EGPTileVideoContentTimestampComponent
import kotlin.jvm.internal.Lambda

/**
 * All four fields are fixed at construction, so an instance always renders the same composable
 * with the same argument. argument must match the type its case casts to, or invoke throws
 * ClassCastException.
 */
class PreviewComposableLambda(
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val caseIndex: Int,
    @JvmField val argument: Any?,
) : Lambda<Any>(2),
    Function2<Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // changed or 1 sets bit 0 before updateChangedFlags adjusts the value for the callee:
        // changed 4 becomes 5, and 5 stays 5.
        when (caseIndex) {
            0 -> EmptyEventComponent(
                argument as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags,
            )
            1 -> EGPTileVideoContentTimestampComponent(
                argument as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags,
            )
            2 -> ButtonGlassEffect(
                argument as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags,
            )
            3 -> MastheadBackgroundStatic(
                argument as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags,
            )
            4 -> OpenSourceLicencesComponent(
                argument as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags,
            )
            else -> StreamSelectorTileSelectedPreview(
                argument as Boolean,
                composer,
                updateChangedFlags(changed or 1),
                defaultFlags,
            )
        }
        // invoke must return Any for Function2, so Unit is returned once the composable has run.
        return Unit
    }

}
