/*
 * Restartable content lambda for BottomNavigationTransition when kind is 0, and
 * NavigationRailTransition for any other kind. Each branch either skips its group or calls the
 * stored content with a Float computed from the progress state by a helper, wrapped in optional
 * trace events. The two branches differ only in the trace key, the trace label and the helper
 * used.
 */
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/** Content of the bottom navigation (kind 0) or navigation rail transition, fed with the animated progress. */
class TransitionContent(
    private val content: Function3<Float, Composer, Int, Unit>,
    private val progress: State<Float>,
    private val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips only when the changed bits masked with 0xb equal 2 and the composer
                // reports it may skip; in that case the content is not invoked at all.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end are each guarded by isTraceInProgress, so tracing stays
                    // balanced around the content call only if both checks give the same answer.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -138092754, changed, -1,
                            "androidx.compose.material.BottomNavigationTransition.<anonymous> (BottomNavigation.kt:299)"
                        )
                    }
                    content.invoke(
                        `BottomNavigationTransition_Klgx_Pg$lambda$3`(progress),
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Same skip rule as kind 0.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1688205042, changed, -1,
                            "androidx.compose.material.NavigationRailTransition.<anonymous> (NavigationRail.kt:309)"
                        )
                    }
                    // Uses the navigation rail helper on the same progress state and passes 0 as
                    // the content's changed flags, as kind 0 does.
                    content.invoke(
                        `NavigationRailTransition_Klgx_Pg$lambda$3`(progress),
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
