/*
 * Re-invokes CharHolder for one captured character with the composer it is given, so that
 * composable can be recomposed with the same input.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.InputFeedbackRowKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class CharHolderLambda(
    private val character: Char,
    private val changedBits: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        // The lowest bit of changedBits is always set before the flags go through
        // updateChangedFlags. The second argument is not read.
        InputFeedbackRowKt.CharHolder(character, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(changedBits or 0x01))
    }
}
