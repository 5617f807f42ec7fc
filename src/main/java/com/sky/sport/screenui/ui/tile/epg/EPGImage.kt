/*
 * Renders an EPG tile's 16:9 image with a play icon and a progress bar laid over its bottom-left
 * corner. EPGImage stacks the URL-loaded image under a column that holds the icon and the bar. The
 * image registers itself as the haze source on the passed HazeState, and the icon's hazeChild
 * reads from that same state, so the icon's backdrop is a blurred, tinted view of the image behind
 * it. EPGProgressBar turns start and elapsed seconds into a width fraction for its inner fill.
 */
package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.R
import com.sky.sport.screenui.extensions.getInstantFromSeconds
import com.sky.sport.screenui.extensions.getPercentTime
import com.sky.sport.screenui.ui.previewproviders.EPGTileParameterProvider
import app.di.EPGPlaceholderImagePreviewContent
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild

/**
 * Centres a white play-arrow icon in a box whose size, clipping and backdrop come entirely from
 * the caller's modifier.
 */
@Composable
fun EGPTileVideoContentTimestampComponent(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_video_play_arrow),
            contentDescription = "",
            tint = SkyTheme.skyColors.white
        )
    }
}

/**
 * Displays EPG image, along with video indicator and progress bar.
 */
@Composable
internal fun EPGImage(
    imageUrl: String,
    startSeconds: Long?,
    elapsedSeconds: Long?,
    config: ImageCropsConfig?,
    hazeState: HazeState,
    modifier: Modifier = Modifier
) {
    // BottomStart alignment anchors the column to the image's bottom-left corner, and later
    // children draw over the image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.BottomStart
    ) {
        // Besides showing the picture, this marks the haze area: its blur, 0.15 noise and 20%
        // black tint are what any hazeChild on the same state displays.
        UrlImage(
            url = imageUrl,
            mode = AspectRatio.SIXTEEN_BY_NINE,
            placeholder = com.sky.sport.images.R.drawable.epg_image_placeholder_16x9,
            config = config,
            modifier = Modifier
                .aspectRatio(AspectRatio.SIXTEEN_BY_NINE.ratio)
                .height(184.dp)
                .haze(
                    state = hazeState,
                    style = HazeStyle(
                        blurRadius = HazeDefaults.blurRadius,
                        noiseFactor = 0.15f,
                        tint = SkyTheme.skyColors.black.copy(alpha = 0.2f)
                    )
                )
        )

        Column(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The clip comes before the padding and hazeChild, so the blurred backdrop is cut to
            // 2dp rounded corners. The hazeChild shape repeats those 2dp corners.
            EGPTileVideoContentTimestampComponent(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .padding(start = 16.dp, bottom = 8.dp)
                    .hazeChild(
                        state = hazeState,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
            // The outer modifier draws the track: 4dp high, inset 8dp on each side, with
            // half-transparent white for the unfilled part. The coloured fill is drawn inside
            // EPGProgressBar.
            EPGProgressBar(
                startSeconds = startSeconds,
                elapsedSeconds = elapsedSeconds,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .background(Color.White.copy(alpha = 0.5f))
            )
        }
    }
}

@Composable
@Preview
fun EPGPlaceholderImagePreview() {
    // Uses only the first sample tile the provider yields.
    val epgTile = EPGTileParameterProvider().values.first()

    TimeAndImagePreviewWrapper {
        EPGPlaceholderImagePreviewContent(tile = epgTile)
    }
}


/**
 * Displays the EPG progress bar showing elapsed time.
 */
@Composable
fun EPGProgressBar(startSeconds: Long?, elapsedSeconds: Long?, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // A null startSeconds makes startTime null, so progressPercentage is also null and the
        // fill collapses to zero width.
        val startTime = startSeconds?.let { it.getInstantFromSeconds() }
        // A missing elapsedSeconds counts as 0 seconds rather than hiding the bar.
        val progressPercentage = startTime?.let { it.getPercentTime(elapsedSeconds ?: 0L) }

        // Fills the track's full height and the computed fraction of its width. For example, a
        // fraction of 0.5 on a 200dp track gives a 100dp fill. Its 40dp rounding matches the
        // track's clip so both ends stay pill-shaped.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progressPercentage ?: 0f)
                .clip(RoundedCornerShape(40.dp))
                .background(SkyTheme.skyColors.progressBarEGPTile)
        )
    }
}
