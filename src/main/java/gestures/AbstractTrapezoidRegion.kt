/*
 * Region base whose subclasses use insets of 30% of the rect's width and height, with a helper
 * turning a path into a region of its bounds rounded outward to whole pixels.
 */
package gestures

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

abstract class AbstractTrapezoidRegion(r: RectF) : Region() {

    val widthFactor: Float = r.width() * 0.3f
    val heightFactor: Float = r.height() * 0.3f

    companion object {
        fun regionFromPath(trapezoidPath: Path): Region {
            val bounds = RectF()
            trapezoidPath.computeBounds(bounds, true)

            val pixelBounds = Rect()
            bounds.roundOut(pixelBounds)

            return Region(pixelBounds)
        }
    }

}
