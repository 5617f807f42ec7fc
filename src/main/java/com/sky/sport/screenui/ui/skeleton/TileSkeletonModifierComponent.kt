/*
 * Picks fixed tile and image-strip sizes from the current screen width in dp, using four bands:
 * below 600, below 960, below 1440, and anything wider. Both functions use the same thresholds, so
 * the tile and image heights from one band always go together. Each when checks its bands in
 * ascending order, and the first match wins.
 */
package com.sky.sport.screenui.ui.skeleton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.getTileSkeletonModifier(): Modifier {
    return when {
        // A width of 700dp fails this check and matches the next one, which gives a 179x200 tile.
        LocalConfiguration.current.screenWidthDp < 600 -> {
            this
                .width(163.dp)
                .height(205.dp)
        }

        LocalConfiguration.current.screenWidthDp < 960 -> {
            this
                .width(179.dp)
                .height(200.dp)
        }

        LocalConfiguration.current.screenWidthDp < 1440 -> {
            this
                .width(222.dp)
                .height(220.dp)
        }

        else -> {
            // Screens 1440dp and wider land here and get the smallest tile of all the bands.
            this
                .width(156.dp)
                .height(188.dp)
        }
    }
}

@Composable
fun Modifier.getTileSkeletonImageHeightModifier(): Modifier {
    // The image height is taken from the same band as the tile height, so the body keeps the rest,
    // for example 200 - 100 = 100.dp in the second band.
    return when {
        LocalConfiguration.current.screenWidthDp < 600 -> {
            // fillMaxWidth spans the tile width that getTileSkeletonModifier set.
            this
                .fillMaxWidth()
                .height(91.dp)
        }

        LocalConfiguration.current.screenWidthDp < 960 -> {
            this
                .fillMaxWidth()
                .height(100.dp)
        }

        LocalConfiguration.current.screenWidthDp < 1440 -> {
            this
                .fillMaxWidth()
                .height(120.dp)
        }

        else -> {
            this
                .fillMaxWidth()
                .height(88.dp)
        }
    }
}
