/*
 * Builds the constraint set for a live event tile. It creates references named "liveTag" and
 * "logo" and pins the tag to the top-start corner. It then passes both references to the layout
 * extension that matches the tile's content type.
 */
package app.constraints

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.functional.doNothing
import com.sky.sport.screenui.ui.liveEvent.extensions.editorialEventTileConstraints
import com.sky.sport.screenui.ui.liveEvent.extensions.sportsDataConstraints

class LiveEventTileConstraintSet(
    private val tile: Component.LiveEventTile,
) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        // These string ids must match the layout ids of the composables laid out with this set, or
        // no composable picks up the constraints.
        val liveTag: ConstrainedLayoutReference = scope.createRefFor("liveTag")
        val logo: ConstrainedLayoutReference = scope.createRefFor("logo")
        with(scope) {
            // The live tag gets the same placement in every branch below.
            constrain(
                ref = liveTag,
                constrainBlock = TopStartConstraints,
            )
            val content = tile.content

            when (
                content
            ) {
                is Component.LiveEventTile.LiveEventTileContent.LiveEventTileEditorialContent -> {
                    editorialEventTileConstraints(
                        liveTag,
                        logo,
                    )
                }

                is Component.LiveEventTile.LiveEventTileContent.LiveEventTileSportsData -> {
                    sportsDataConstraints(
                        liveTag,
                        logo,
                    )
                }

                else -> {
                    // For any other content, null included, only the live tag is constrained and
                    // the logo reference gets no constraints.
                    doNothing(
                        "content should not be null",
                    )
                }
            }
        }
    }
}
