/*
 * Wraps the error preview content in a Material 3 Surface, which supplies its background and
 * content colour.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

@Composable
internal fun ErrorScreenPreviewSurface(screen: PreferenceScreens.ErrorScreen) = Surface { ErrorScreenPreviewContent(screen) }
