/*
 * A multipreview annotation that renders a composable at each font scale PreviewFontScale defines.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.tooling.preview.PreviewFontScale

@PreviewFontScale
annotation class FontScalePreviews
