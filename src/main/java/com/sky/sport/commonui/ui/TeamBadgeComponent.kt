package com.sky.sport.commonui.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sky.sport.commonui.extensions.previewPlaceholder
import com.sky.sport.group.ui.R as UiResources

/**
 * Represents an image view that holds a team badge asset and places it in an AsyncImage
 * @param url of the team badge asset
 * @param modifier of the component
 * @param size of the component
 */
@Composable
fun TeamBadgeComponent(url: String, modifier: Modifier = Modifier, size: Dp = 20.dp) {
    // The url serves as both the disk and memory cache key, so repeated badges share one cached
    // image. badge_placeholder shows while loading and is also passed to previewPlaceholder. Crop
    // fills the square size, 20dp by default.
    AsyncImage(
        modifier = modifier.size(size),
        model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .placeholder(UiResources.drawable.badge_placeholder)
                .diskCacheKey(url)
                .memoryCacheKey(url).previewPlaceholder(UiResources.drawable.badge_placeholder)
            .build(),
        imageLoader = Coil.imageLoader(LocalContext.current),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        alignment = Alignment.Center
    )
}
