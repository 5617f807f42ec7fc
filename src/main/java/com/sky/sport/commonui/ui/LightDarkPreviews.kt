package com.sky.sport.commonui.ui

import androidx.compose.ui.tooling.preview.PreviewLightDark
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A custom annotation that adds light and dark mode previews.
 *
 * This annotation is retained at runtime to be accessed by tools.
 * All Composables annotated with this will have two previews:
 * - Light mode
 * - Dark mode
 */

@Retention(AnnotationRetention.RUNTIME)
@PreviewLightDark
annotation class LightDarkPreviews
