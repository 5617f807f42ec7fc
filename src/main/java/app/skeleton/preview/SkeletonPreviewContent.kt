/*
 * Gives the content body for four skeleton previews, each rendering one skeleton composable with
 * the same stored ContentCarouselSkeleton. On every call, `invoke` first tests the low two bits of
 * `updatedFlags` and `composer.skipping` to decide whether to skip. Otherwise it wraps the chosen
 * composable in a trace section when tracing is active. `variant` 0, 1 and 2 pick the body, text
 * and tile components; any other value picks the skeletal carousel.
 */
package app.skeleton.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.screenui.ui.carouselList.ShowSkeletalCarousel
import com.sky.sport.screenui.ui.skeleton.TileSkeletalBodyComponent
import com.sky.sport.screenui.ui.skeleton.TileSkeletalTextComponent
import com.sky.sport.screenui.ui.skeleton.TileSkeletonComponent

/**
 * `skeleton` is the only input passed down; `variant` only selects the branch and is never
 * forwarded.
 */
class SkeletonPreviewContent(
    val skeleton: ContentCarouselSkeleton,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        updatedFlags: Int,
    ) {
        // All four branches repeat the same skip-then-trace sequence and differ only in the trace
        // key, the label and the composable called.
        when (variant) {
            0 -> {
                // Nothing changed and skipping is allowed: keep the previous content
                if ((updatedFlags and 3) == 2 && composer.skipping) {
                    // For updatedFlags=2 with skipping allowed, (2 and 3) == 2, so the group is
                    // skipped; for updatedFlags=3, the low bits are 3 and the content runs.
                    composer.skipToGroupEnd()
                } else {
                    // `updatedFlags` is forwarded as the first mask and -1 as the second; the
                    // integer key and the label are passed exactly as written.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            657787487,
                            updatedFlags,
                            -1,
                            "com.sky.sport.screenui.ui.skeleton.TileSkeletalBodyComponentPreview.<anonymous> (TileSkeletalBodyComponent.kt:100)",
                        )
                    }
                    // Passing 0 as the changed mask reports no parameter as known-unchanged, so
                    // the child decides on its own whether to skip.
                    TileSkeletalBodyComponent(skeleton, composer, 0)
                    // Closes the trace section opened above, under the same isTraceInProgress
                    // check.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Text-component variant, with the same skip and trace handling as variant 0.
            1 -> {
                if ((updatedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -736798027,
                            updatedFlags,
                            -1,
                            "com.sky.sport.screenui.ui.skeleton.TileSkeletalTextComponentPreview.<anonymous> (TileSkeletalTextComponent.kt:123)",
                        )
                    }
                    TileSkeletalTextComponent(skeleton, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Tile-skeleton variant, with the same skip and trace handling.
            2 -> {
                if ((updatedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            8717390,
                            updatedFlags,
                            -1,
                            "com.sky.sport.screenui.ui.skeleton.TileSkeletonComponentPreview.<anonymous> (TileSkeleton.kt:68)",
                        )
                    }
                    TileSkeletonComponent(skeleton, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Reached for every variant other than 0 to 2, including negative ones.
                if ((updatedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1536315024,
                            updatedFlags,
                            -1,
                            "com.sky.sport.screenui.ui.carouselList.SkeletalCarouselPreview.<anonymous> (CarouselListComponent.kt:351)",
                        )
                    }
                    ShowSkeletalCarousel(skeleton, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
