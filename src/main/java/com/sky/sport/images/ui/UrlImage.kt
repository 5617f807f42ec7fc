/*
 * Shows a remote image with Coil, cropped to fill its bounds. When a crop config is given, the
 * image loads through an ImageLoader whose AddWidthParamInterceptor sizes the URL to the layout
 * width. The loader is remembered per config and mode and is shut down when it is replaced. Two
 * helpers turn the crop size strings into the URL's size segment.
 */
package com.sky.sport.images.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.images.R
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.domain.ImageCropService
import com.sky.sport.images.ext.findClosest
import com.sky.sport.images.network.AddWidthParamInterceptor
import com.sky.sports.logging.data.Log
import kotlin.Pair
import org.koin.compose.koinInject

/**
 * The placeholder defaults to a drawable matching the mode and theme, and it also serves as the
 * error and fallback image.
 */
@Composable
fun UrlImage(
    url: String,
    mode: AspectRatio,
    config: ImageCropsConfig? = null,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int = articleImagePlaceholder(mode)
) {
    val requestBuilder = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .crossfade(true)
        .error(placeholder)
        .fallback(placeholder)

    // Only under inspection mode is the placeholder also shown while the request is loading.
    if (LocalInspectionMode.current) {
        requestBuilder.placeholder(placeholder)
    }

    val componentRegistryBuilder = ImageLoader.Builder(LocalContext.current)
    val componentBuilder = ComponentRegistry.Builder()

    if (config != null) {
        Log.d("Using PixelPerfect Images from ${config.serverURL}")

        // koinInject is composable, so the service is resolved only in compositions where config
        // is non-null.
        val imageCropService: ImageCropService = koinInject()
        val cropServer = config.serverURL

        componentBuilder.add(AddWidthParamInterceptor(imageCropService, cropServer, mode))
        // can add more interceptors here
    }

    // Keyed on config and mode only, so the builders made above take effect only when one of these
    // keys changes.
    val imageLoader = remember(config, mode) {
        componentRegistryBuilder
            .components(componentBuilder.build())
            .build()
    }

    // Shuts the loader down when it is replaced or UrlImage leaves composition.
    DisposableEffect(imageLoader) {
        onDispose {
            imageLoader.shutdown()
        }
    }

    AsyncImage(
        model = requestBuilder.build(),
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}

@DrawableRes
@Composable
private fun articleImagePlaceholder(aspectRatio: AspectRatio): Int {
    return when (aspectRatio) {
        AspectRatio.FOUR_BY_THREE -> {
            if (SkyTheme.isDarkMode) {
                R.drawable.article_image_placeholder_dark_4x3
            } else {
                R.drawable.article_image_placeholder_light_4x3
            }
        }

        AspectRatio.SIXTEEN_BY_NINE -> {
            if (SkyTheme.isDarkMode) {
                R.drawable.article_image_placeholder_dark_16x9
            } else {
                R.drawable.article_image_placeholder_light_16x9
            }
        }
    }
}

/**
 * Example: a target of 500 over "320x180" and "640x360" gives "320x180". If no width is at or
 * below the target, the result is "0x0". An entry without an "x" or with non-numeric parts throws.
 */
fun findClosetCropSize(sizeList: List<String>, targetSize: Int): String {
    var pixelSizeList = mutableListOf<Pair<Int, Int>>()
    for (string in sizeList) {
        val size = string.split("x")
        pixelSizeList.add(Pair(size[0].toInt(), size[1].toInt()))
    }
    val resultPair = pixelSizeList.findClosest(targetSize)
    return "${resultPair.first}x${resultPair.second}"
}

/**
 * For an even count this takes the upper middle entry, so four sizes give index 2; an empty list
 * throws IndexOutOfBoundsException.
 */
fun findSizeForUndefinedDimension(sizeList: List<String>): String {
    val index = sizeList.size / 2
    val size = sizeList[index].split("x")
    return "${size[0]}x${size[1]}"
}
