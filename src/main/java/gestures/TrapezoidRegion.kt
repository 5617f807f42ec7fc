package gestures

import android.graphics.Path
import android.graphics.RectF

class TrapezoidRegion(rect: RectF) : AbstractTrapezoidRegion(rect) {

    /**
     * widthFactor and heightFactor are already set here. For a 100×200 rect at the origin, the
     * inner edge is x=30 from y=60 to y=140.
     */
    init {
        // Trapezoid along the left edge, narrowing towards the inside of the rect.
        val trapezoidPath = Path()
        trapezoidPath.apply {
            moveTo(rect.left, rect.top)
            lineTo(rect.left, rect.bottom)
            lineTo(rect.left + widthFactor, rect.bottom - heightFactor)
            lineTo(rect.left + widthFactor, rect.top + heightFactor)
            close()
        }
        setPath(trapezoidPath, regionFromPath(trapezoidPath))
    }

}
