package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BottomLineDrawer(arity: Int) : Lambda<Unit>(arity), Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // Spans the full width along the bottom edge. The 8-pixel stroke is centred on that edge,
        // so about half of it falls outside the bounds.
        drawScope.drawLine(
            color = Color.White,
            start = Offset(0f, drawScope.size.height),
            end = Offset(drawScope.size.width, drawScope.size.height),
            strokeWidth = 8.0f,
        )
    }

    companion object {
        /**
         * A single shared instance, since the drawer holds no state.
         */
        @JvmField
        val instance = BottomLineDrawer(1)
    }
}
