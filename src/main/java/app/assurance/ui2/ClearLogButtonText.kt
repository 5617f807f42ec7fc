/*
 * Draws a button label as one Text in white, 14 sp, sans-serif type, taking its words from a
 * string resource and wrapping the draw in trace events while tracing is on. Callers share the
 * single companion instance as a RowScope content lambda, and the scope argument is never read.
 */
package app.assurance.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.adobe.marketing.mobile.assurance.R

import kotlin.jvm.internal.Lambda

/** Content of the "clear log" text button on the status screen. */
class ClearLogButtonText(arity: Int) : Lambda<Unit>(arity), Function3<RowScope, Composer, Int, Unit> {
    /**
     * The label is skipped only when the changed flags masked with 0x51 equal 16 (bit 4 set, bits
     * 0 and 6 clear) and the composer permits skipping.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are written only while a trace is in progress.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1305493566, changed, -1,
                    "com.adobe.marketing.mobile.assurance.internal.ui.status.ComposableSingletons\$AssuranceStatusScreenKt.lambda-1.<anonymous> (AssuranceStatusScreen.kt:107)"
                )
            }
            Text(
                text = stringResource(R.string.status_button_clear_log, composer, 0),
                fontFamily = FontFamily.SansSerif,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                ),
                `$composer` = composer,
                `$changed` = 0,
                `$changed1` = 1572864,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    companion object {
        /**
         * Arity 3 matches the scope, composer and changed-flags parameters of invoke.
         */
        val instance: ClearLogButtonText = ClearLogButtonText(3)
    }
}
