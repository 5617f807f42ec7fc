/*
 * Loads a channel logo from a URL with Coil, and draws it scaled to fit and aligned to the start
 * edge within the caller's modifier bounds.
 */
package com.sky.sport.screenui.ui.liveEvent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Displays a channel logo.
 *
 * @param url The image url to be displayed
 */
@Composable
fun LiveEventTileChannelLogoComponent(
    url: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Uses Coil's singleton image loader for this context instead of building a new loader on
    // every composition.
    val imageLoader: ImageLoader = Coil.imageLoader(context)

    // The URL serves as both the disk cache key and the memory cache key, so tiles that show the
    // same logo share one cached entry. The image fades in once it loads.
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .diskCacheKey(url)
        .memoryCacheKey(url)
        .build()

    // The content description is null, so accessibility services treat the logo as decorative.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier,
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.Fit,
    )
}
