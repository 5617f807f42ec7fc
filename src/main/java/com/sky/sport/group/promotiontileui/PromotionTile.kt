/*
 * Renders a promotion tile as a rounded, brand-coloured card that holds a cropped image and a
 * centred white title. PromotionTile picks a constraint set from the system font scale and the
 * screen size. ConstraintPromotionTile then places the image and title through the layout ids
 * "promoImage" and "promoTile", and both constraint-set builders must use those same strings.
 * PromotionTileImage builds its own image loader, adds a width interceptor only when a crop config
 * is given, and shuts the loader down when it leaves composition. Accessibility services see only
 * the tile's title.
 */
package com.sky.sport.group.promotiontileui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.layoutId

import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.extensions.previewPlaceholder
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.promotiontileui.previewproviders.PromotionTilePreviewProvider
import com.sky.sport.group.theme.R as ThemeR
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.images.R as ImagesR
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.domain.ImageCropService
import com.sky.sport.images.network.AddWidthParamInterceptor
import com.sky.sports.logging.data.Log

import org.koin.compose.koinInject

/**
 * Tag on the tile root so UI tests can find the tile.
 */
const val PROMOTION_TILE_TEST_TAG = "PromotionTile"

@Composable
fun ConstraintPromotionTile(
    promotionTile: Component.PromotionTile,
    imageCropsConfig: ImageCropsConfig?,
    constraintSet: ConstraintSet,
    modifier: Modifier = Modifier,
) {
    // clearAndSetSemantics replaces the children's semantics, so a screen reader announces the
    // tile once, by its title, instead of reading the image and text separately. heightIn keeps
    // the card at least 92dp tall even when the title is short.
    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(SkyTheme.skyColors.brandPrimary)
            .testTag(PROMOTION_TILE_TEST_TAG)
            .heightIn(min = 92.dp)
            .clearAndSetSemantics { contentDescription = promotionTile.title }
    ) {
        // This layout id must match createRefFor("promoImage") in the constraint sets, or the
        // image gets no constraints.
        PromotionTileImage(
            imageUri = promotionTile.images.sixteenByNine,
            ratio = AspectRatio.SIXTEEN_BY_NINE,
            config = imageCropsConfig,
            modifier = Modifier.layoutId("promoImage")
        )
        // The 16dp padding here stacks with the 8dp vertical padding inside PromotionTileTitle, so
        // the text has 24dp above and below it and 16dp at each side.
        PromotionTileTitle(
            title = promotionTile.title,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .layoutId("promoTile")
        )
    }
}

@Composable
fun PromotionTile(
    promotionTile: Component.PromotionTile,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    val fontScale = LocalConfiguration.current.fontScale
    // isLargeScreen only matters in the standard set, where it makes the title fill all the width
    // after the image.
    val isLargeScreen = Layout.isLargeScreen
    // Scales up to 1.0, and scales strictly between 1.0 and 1.5, both use the side-by-side layout.
    // Only 1.5 or more stacks the image above the title, so a scale of 1.3 keeps the standard set.
    val constraintSet = when {
        fontScale <= 1.0f -> generateStandardConstraintSet(isLargeScreen)
        fontScale >= 1.5f -> generateLargeConstraintSet()
        else -> generateStandardConstraintSet(isLargeScreen)
    }

    ConstraintPromotionTile(
        promotionTile = promotionTile,
        imageCropsConfig = config,
        constraintSet = constraintSet,
        modifier = modifier,
    )
}

/**
 * imageUri is loaded as given. ratio reaches only the width interceptor, and the placeholder is
 * the 16:9 drawable whatever the ratio.
 */
@Composable
fun PromotionTileImage(
    imageUri: String,
    ratio: AspectRatio,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    // The same drawable also serves as the error and fallback image, so a failed or null load
    // shows the themed placeholder.
    val placeholder = if (SkyTheme.isDarkMode) {
        ImagesR.drawable.article_image_placeholder_dark_16x9
    } else {
        ImagesR.drawable.article_image_placeholder_light_16x9
    }

    val context = LocalContext.current
    val componentsBuilder = ComponentRegistry.Builder()
    // With no config, the loader has no extra components and requests skip the width interceptor.
    // The preview passes null here.
    if (config != null) {
        val ics: ImageCropService = koinInject()
        Log.d("Using PixelPerfect Images from " + config.serverURL)
        componentsBuilder.add(
            AddWidthParamInterceptor(
                ics,
                config.serverURL,
                ratio
            )
        )
    }

    // The loader is keyed on context, config and ratio. A change to any of them builds a new
    // loader, and the effect below shuts down the old one. componentsBuilder is read only when a
    // new loader is built.
    val imageLoader = remember(context, config, ratio) {
        ImageLoader.Builder(context)
            .components(componentsBuilder.build())
            .build()
    }

    // Keyed on the loader, so each remembered loader is shut down when it is replaced or when
    // the image leaves composition.
    DisposableEffect(imageLoader) {
        onDispose { imageLoader.shutdown() }
    }

    // ContentScale.Crop fills the constrained bounds and trims image edges that don't match them.
    // contentDescription is null because the tile's semantics already carry the title.
    AsyncImage(
        contentScale = ContentScale.Crop,
        model = ImageRequest.Builder(context)
            .placeholder(placeholder)
            .previewPlaceholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .data(imageUri)
            .crossfade(true)
            .build(),
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier
    )
}

@CombinedPreviews
@Composable
fun PromotionTilePreview(
    @PreviewParameter(PromotionTilePreviewProvider::class)
    promotionTile: Component.PromotionTile
) {
    // SkyGlobal provides the theme values that SkyTheme and Layout read inside the tile.
    SkyGlobal {
        PromotionTile(promotionTile = promotionTile, config = null)
    }
}

@Composable
fun PromotionTileTitle(title: String, modifier: Modifier = Modifier) {
    // Large screens get 32sp text with an equal line height, other screens 20sp. The same flag
    // also drives the standard constraint set.
    val fontSize = if (Layout.isLargeScreen) { 32.sp } else { 20.sp }
    val lineHeight = if (Layout.isLargeScreen) { 32.sp } else { 20.sp }
    val promotionTileTitleStyle = TextStyle(
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontFamily = FontFamily(
            Font(ThemeR.font.ssportsd_medium, FontWeight.Bold)
        ),
        color = Color.White
    )

    Text(
        text = title,
        modifier = modifier.padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = promotionTileTitleStyle
    )
}

// Image above the title, used for large font scales
fun generateLargeConstraintSet() = ConstraintSet {
    // These strings must match the layoutId values set in ConstraintPromotionTile.
    val promoImage = createRefFor("promoImage")
    val promoTile = createRefFor("promoTile")
    constrain(promoImage) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The image spans the tile's full width, and its height is left to its own content.
        width = Dimension.fillToConstraints
    }
    constrain(promoTile) {
        // The title sits directly below the image with no bottom link, so the tile's height
        // follows the stacked content but never drops below 92dp.
        top.linkTo(promoImage.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}

// Image beside the title
fun generateStandardConstraintSet(isLargeScreen: Boolean) = ConstraintSet {
    val promoImage = createRefFor("promoImage")
    val promoTile = createRefFor("promoTile")
    constrain(promoImage) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // The image height fills the tile and its width follows at 16:9. For example, a 92dp-high
        // tile gives an image about 163.6dp wide (92 × 16 / 9).
        height = Dimension.fillToConstraints
        width = Dimension.ratio("16:9")
    }
    constrain(promoTile) {
        start.linkTo(promoImage.end)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // On large screens the title takes all the space after the image. Otherwise it wraps its
        // text but may shrink to fit between the image's end and the parent's end.
        width = if (isLargeScreen) Dimension.fillToConstraints else Dimension.preferredWrapContent
    }
}
