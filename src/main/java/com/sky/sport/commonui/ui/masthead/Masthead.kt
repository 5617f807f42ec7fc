/*
 * Draws the masthead artwork, picking the dark or light drawable from SkyTheme.isDarkMode,
 * stretched to full width and height-filled, aligned top-centre, with 15dp bottom padding. One
 * version draws it at full opacity. The other reads a LazyGridState to show or hide it by scroll
 * position. A preview wraps the scroll-aware version in SkyGlobal.
 */
package com.sky.sport.commonui.ui.masthead

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.R
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Draws at full opacity whatever the scroll position, with the same drawable choice, padding and
 * test tag as MastheadLogo.
 */
@Composable
fun MastheadBackgroundStatic(
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(
            id = if (SkyTheme.isDarkMode) R.drawable.masthead_dark else R.drawable.masthead_light
        ),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .testTag("sky_header_logo"),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillHeight,
    )
}

@Composable
fun MastheadLogo(
    listState: LazyGridState,
    modifier: Modifier = Modifier,
) {
    // Alpha jumps between 1 and 0 with no fade. For example, it is 1 at firstVisibleItemIndex 0
    // and 0 at index 1. It is read inside graphicsLayer, so scrolling updates only the layer.
    Image(
        painter = painterResource(
            id = if (SkyTheme.isDarkMode) R.drawable.masthead_dark else R.drawable.masthead_light
        ),
        contentDescription = null,
        modifier = modifier
            .graphicsLayer {
                // Hide the logo once the first grid item has scrolled away
                alpha = if (listState.firstVisibleItemIndex == 0) 1f else 0f
            }
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .testTag("sky_header_logo"),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.FillHeight,
    )
}

@CombinedPreviews
@Composable
fun MastheadLogoPreview() {
    SkyGlobal {
        // A newly remembered grid state starts at index 0, so the preview shows the logo fully
        // opaque.
        MastheadLogo(
            listState = rememberLazyGridState(),
        )
    }
}
