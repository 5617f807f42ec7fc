/*
 * Bundles five unrelated one-argument actions behind one function type, chosen by kind, with two
 * integers and an untyped target captured at construction. What rowIndex and columnIndex mean
 * depends on the kind: tab indices, picture size, anchor inputs or a text range. Each branch casts
 * arg and target to the types it needs and returns Unit, except the anchor branch.
 */
package evviTix

import android.graphics.Picture
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DraggableAnchors
import androidx.compose.material3.E0
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavHostController
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.navigation.domain.NavigationCommand
import com.sky.sports.logging.data.Log
import app.navigation.peldalio.SingleTopNavOptions

class TopTabsAction(
    private val rowIndex: Int,
    private val columnIndex: Int,
    private val kind: Int,
    private val target: Any
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (kind) {
        // Passes the tab and both indices to the stored three-argument callback.
        0 -> {
            val tab = arg as TopNavItem
            (target as Function3<Int, Int, TopNavItem, Unit>).invoke(rowIndex, columnIndex, tab)
            Unit
        }
        1 -> {
            val scope = arg as ContentDrawScope
            val target = target as Picture
            val width = rowIndex
            val height = columnIndex
            // Records into the picture, using rowIndex as the width and columnIndex as the height.
            val pictureCanvas =
                Canvas(target.beginRecording(width, height))

            val drawScope = scope
            val layoutDirection = drawScope.layoutDirection
            val size = drawScope.size
            val density = drawScope.drawContext.density
            val prevLayoutDirection = drawScope.drawContext.layoutDirection
            val previousCanvas = drawScope.drawContext.canvas
            val previousSize = drawScope.drawContext.size

            // Points the draw context at the recording canvas so drawContent renders into the
            // picture. Every saved field is then restored before the picture is drawn onto the
            // original canvas.
            drawScope.drawContext.density = drawScope
            drawScope.drawContext.layoutDirection = layoutDirection
            drawScope.drawContext.canvas = pictureCanvas
            drawScope.drawContext.size = size

            pictureCanvas.save()
            drawScope.drawContent()
            pictureCanvas.restore()

            drawScope.drawContext.density = density
            drawScope.drawContext.layoutDirection = prevLayoutDirection
            drawScope.drawContext.canvas = previousCanvas
            drawScope.drawContext.size = previousSize

            // Recording ends before the picture is drawn below.
            target.endRecording()

            drawScope.drawContext.canvas.nativeCanvas.drawPicture(target)
            Unit
        }
        2 -> {
            val height = (arg as IntSize).height
            // The anchors are built from the scaffold state, both indices and the measured height.
            DraggableAnchors(E0(target as BottomSheetScaffoldState, rowIndex, columnIndex, height))
        }
        3 -> {
            val paragraphInfo = arg as ParagraphInfo
            // rowIndex and columnIndex are global text offsets. They are converted to
            // paragraph-local offsets for the path lookup, and the path is converted back to
            // global coordinates before it is appended.
            val path = paragraphInfo.paragraph.getPathForRange(
                paragraphInfo.toLocalIndex(rowIndex),
                paragraphInfo.toLocalIndex(columnIndex)
            )
            (target as Path).addPath(paragraphInfo.toGlobal(path))
            Unit
        }
        else -> {
            val navigation = arg as NavigationCommand
            val command = navigation.destination
            (target as NavHostController).navigate(command, SingleTopNavOptions.instance)
            Log.d("Navigation -> rowIndex: $rowIndex index: $columnIndex")
            Unit
        }
    }
}
