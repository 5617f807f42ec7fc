/*
 * Packs five single-argument lambdas into one class, choosing the behavior from caseIndex, with
 * one shared instance per index in the companion. Indexes 0 and 1 ignore their receiver. Indexes 2
 * and 3 set a semantics property on a SemanticsPropertyReceiver. Any other index treats the
 * receiver as a ContentDrawScope and draws its content under a widened clip.
 */
package app.ui.dialogs

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class SemanticsDrawLambda(
    arity: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any>(arity), Function1<Any?, Any> {

    override fun invoke(receiver: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Leaves the receiver untouched, so applying this lambda adds no semantics
                // properties.
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                val scope = receiver as SemanticsPropertyReceiver
                scope.heading()
                return Unit
            }
            3 -> {
                val scope = receiver as SemanticsPropertyReceiver
                scope.testTagsAsResourceId = true
                return Unit
            }
            else -> {
                // Clip to the content bounds widened by 4dp on the left, right and bottom, then draw the content.
                val scope = receiver as ContentDrawScope
                val proxy = scope
                // The Dp value is converted with the scope's density: at density 2 the offset is
                // 8px, so a 100 by 50 area clips to left -8, top 0, right 108, bottom 58.
                val offset = with(proxy) { Dp(4.0f).toPx() }
                val left = 0.0f
                val top = 0.0f
                val right = left + proxy.size.width
                val bottom = top + proxy.size.height
                val intersect = ClipOp.Intersect
                val drawContext = proxy.drawContext
                val size = drawContext.size
                // save and restore bracket the clip so that it affects only drawContent and not
                // later drawing. The size captured before the clip is written back afterwards.
                drawContext.canvas.save()
                drawContext.transform.clipRect(left - offset, top, right + offset, bottom + offset, intersect)
                proxy.drawContent()
                drawContext.canvas.restore()
                drawContext.size = size
                return Unit
            }
        }
    }

    /**
     * Each constant is built with arity 1 and one caseIndex from 0 to 4, so together they cover
     * every branch of invoke once.
     */
    companion object {
        @JvmField
        public val CLEAR_SEMANTICS_EMPTY: SemanticsDrawLambda = SemanticsDrawLambda(1, 0)

        @JvmField
        public val CLEAR_SEMANTICS: SemanticsDrawLambda = SemanticsDrawLambda(1, 1)

        @JvmField
        public val HEADING_SEMANTICS: SemanticsDrawLambda = SemanticsDrawLambda(1, 2)

        @JvmField
        public val TEST_TAGS_AS_RESOURCE_ID: SemanticsDrawLambda = SemanticsDrawLambda(1, 3)

        @JvmField
        public val DRAW_WITH_CLIP_GLOW: SemanticsDrawLambda = SemanticsDrawLambda(1, 4)
    }
}
