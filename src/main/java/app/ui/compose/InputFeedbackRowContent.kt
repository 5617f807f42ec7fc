/*
 * Lays out the PIN input feedback as a full-width row of four character holders, spaced evenly and
 * aligned to the top. The holders are filled in order from the captured text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.CharHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class InputFeedbackRowContent(
    private val text: String,
) : Lambda<Unit>(3), Function3<Function2<Any?, Any?, Unit>, Any?, Any?, Unit> {

    /**
     * None of the three arguments is read; the row depends only on the captured text.
     */
    override fun invoke(
        it: Function2<Any?, Any?, Unit>,
        p2: Any?,
        p3: Any?
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("inputFeedbackRow"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // One holder per PIN digit; missing digits show as blanks.
            repeat(4) { index ->
                CharHolder(text.getOrNull(index) ?: ' ')
            }
        }
    }

}
