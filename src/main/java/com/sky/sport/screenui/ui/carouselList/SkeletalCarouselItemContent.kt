/*
 * Draws placeholder tiles for a carousel that is still loading. provideSkeletalTileItems adds
 * skeleton.count items to a lazy row, and each item renders TileSkeletonComponent with horizontal
 * padding chosen from its index.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.screenui.ui.skeleton.TileSkeletonComponent

class SkeletalCarouselItemContent(
    private val skeleton: ContentCarouselSkeleton
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Tiles at the outer edges get the layout gutter and inner edges get 6.dp. With count 3,
        // index 0 pads Layout.horizontalGutter then 6.dp, index 1 pads 6.dp on both sides, and
        // index 2 pads 6.dp then the gutter. With count 1, the single tile gets the gutter on both
        // sides.
        val startGutter: Dp
        if (index == 0) {
            startGutter = Layout.horizontalGutter
        } else {
            startGutter = 6.dp
        }
        val endGutter: Dp
        if (index == skeleton.count - 1) {
            endGutter = Layout.horizontalGutter
        } else {
            endGutter = 6.dp
        }

        Box(
            Modifier.padding(
                start = startGutter,
                top = 0.dp,
                end = endGutter,
                bottom = 0.dp
            )
        ) {
            TileSkeletonComponent(skeleton)
        }
    }
}

/**
 * Adds [ContentCarouselSkeleton.count] placeholder tiles to a lazy row (the skeleton carousel's content).
 */
fun ContentCarouselSkeleton.provideSkeletalTileItems(scope: LazyListScope) {
    val itemContent = SkeletalCarouselItemContent(this)
    // Inside items the receiver is the LazyItemScope, which is passed with the index to a single
    // itemContent instance shared by all items.
    scope.items(count) { index -> itemContent(this, index) }
}
