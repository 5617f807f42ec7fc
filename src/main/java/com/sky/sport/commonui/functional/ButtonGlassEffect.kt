/*
 * Shows a shine drawable as a decorative glass highlight, and adds a modifier that fills the
 * parent, pads the bottom by screen width and draws the layer at one-eighth opacity; for example,
 * a 411 dp wide screen falls in 0..599 and gets 8 dp, a 600 dp tablet gets 10 dp.
 */
package com.sky.sport.commonui.functional

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.R

@Composable
fun ButtonGlassEffect(modifier: Modifier = Modifier) {
    // A null content description keeps accessibility services from announcing the image, and
    // FillWidth scales it to the full width while keeping its aspect ratio.
    Image(
        painter = painterResource(id = R.drawable.ic_shine),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Adds a .125 alpha modifier and a standard padding based on the size of the device.
 */
@Composable
fun Modifier.buttonGlassEffectBottomPadding() =
    this
        .fillMaxSize()
        .padding(
            bottom = when (LocalConfiguration.current.screenWidthDp) {
                in 0..599 -> 8.dp
                else -> 10.dp
            }
        ).graphicsLayer { alpha = .125f }
