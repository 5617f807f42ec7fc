/*
 * Lets one annotation on a composable request previews at the preset screen sizes.
 */
package com.sky.sport.commonui.ui

import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@PreviewScreenSizes
annotation class ScreenSizesPreviews
