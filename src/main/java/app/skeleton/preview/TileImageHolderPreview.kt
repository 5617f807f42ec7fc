/*
 * Content lambda that renders TileSkeletalImageHolderComponent for a stored skeleton with the
 * plain `Modifier`. When the low bits of `updatedFlags` equal 2 and the composer allows skipping,
 * it skips the group. Otherwise it wraps the call in a trace section whenever tracing is active.
 */
package app.skeleton.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.screenui.ui.skeleton.TileSkeletalImageHolderComponent

class TileImageHolderPreview(
    val skeleton: ContentCarouselSkeleton,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        updatedFlags: Int,
    ) {
        // Nothing changed and skipping is allowed: keep the previous content
        if ((updatedFlags and 3) == 2 && composer.skipping) {
            // For example, updatedFlags=6 gives (6 and 3) == 2, so the group is skipped while
            // `composer.skipping` is true.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The trace section is opened and closed only under isTraceInProgress checks, with
                // the label passed as given.
                traceEventStart(
                    -1357296073,
                    updatedFlags,
                    -1,
                    "com.sky.sport.screenui.ui.skeleton.TileSkeletalImageHolderComponentPreview.<anonymous> (TileSkeletalImageHolderComponent.kt:30)",
                )
            }
            // 48 goes in the changed-mask position and 0 in the default-arguments position, the
            // same argument order that ComponentPreviewRouter's variant 0 uses.
            TileSkeletalImageHolderComponent(skeleton, Modifier, composer, 48, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
