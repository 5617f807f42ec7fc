/*
 * Shows a decorative 28dp badge image that Coil loads from imageUrl through the app's default Coil
 * image loader, with badge_placeholder as the placeholder, error and previewPlaceholder image.
 */
package com.sky.sport.commonui.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sky.sport.commonui.extensions.previewPlaceholder
import com.sky.sport.group.ui.R

@Composable
fun BadgeIcon(
    imageUrl: String?,
) {
    val size = Modifier.size(28.dp)
    // The URL string serves as both the disk and the memory cache key, so badges with the same URL
    // share cache entries. FillWidth scales the image to the 28dp width and keeps its aspect
    // ratio.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(R.drawable.badge_placeholder)
                .error(R.drawable.badge_placeholder)
                .crossfade(true)
                .diskCacheKey(imageUrl)
                .memoryCacheKey(imageUrl)
                .previewPlaceholder(R.drawable.badge_placeholder).build(),
        contentDescription = null, // decorative image
        imageLoader = Coil.imageLoader(LocalContext.current),
        modifier = size,
        alignment = Alignment.Center,
        contentScale = ContentScale.FillWidth,
    )
}
