/*
 * One annotation that applies Preview together with the three preview annotations below it.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.tooling.preview.Preview

@Preview
@ScreenSizesPreviews
@LightDarkPreviews
@FontScalePreviews
annotation class CombinedPreviews
