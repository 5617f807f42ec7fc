/*
 * Loads a channel logo from a URL with Coil into a fixed 92 by 14 dp box, fitted and aligned to
 * the start edge. The image is given accessibility semantics only when a non-empty description is
 * passed, which semanticsIfNotEmpty decides.
 */
package com.sky.sport.commonui.functional

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sky.sport.commonui.extensions.previewPlaceholder

@Composable
fun ChannelLogoPainter(
    url: String,
    modifier: Modifier = Modifier,
    audioDescription: String = "",
) {
    // The size is chained after the caller's modifier, so any size constraint the caller already
    // set is applied first and bounds this one.
    val updatedModifier = modifier.size(
        width = 92.dp,
        height = 14.dp,
    )
    // The URL is both the disk and the memory cache key, so the same logo URL maps to one cached
    // entry in each cache.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .diskCacheKey(url)
            .previewPlaceholder(ColorDrawable(Color.LightGray.toArgb()))
            .memoryCacheKey(url)
            .build(),
        contentDescription = null,
        imageLoader = Coil.imageLoader(LocalContext.current),
        modifier = updatedModifier.semanticsIfNotEmpty(audioDescription),
        contentScale = ContentScale.Fit,
        alignment = Alignment.CenterStart,
    )
}

/**
 * Returns the receiver unchanged for an empty string, so no blank contentDescription is attached;
 * for example, "" adds no semantics, while "Channel one" is read out by a screen reader.
 */
fun Modifier.semanticsIfNotEmpty(audioDescription: String): Modifier =
    if (audioDescription.isNotEmpty()) {
        this.semantics { contentDescription = audioDescription }
    } else {
        this
    }
