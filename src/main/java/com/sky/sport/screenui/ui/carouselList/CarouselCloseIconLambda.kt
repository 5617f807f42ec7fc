/*
 * Draws the filled Close icon tinted with the theme's white, and gives it the localized close
 * content description so accessibility services have a label to announce.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.R

object CarouselCloseIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.content_description_close),
            tint = SkyTheme.skyColors.white,
        )
    }
}
