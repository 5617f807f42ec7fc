/*
 * Places the error preview surface inside the SkyGlobal theme, the outermost layer of the chain:
 * theme, Surface, content.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.group.ui.theme.SkyGlobal

@Composable
internal fun ErrorScreenPreviewTheme(screen: PreferenceScreens.ErrorScreen) = SkyGlobal { ErrorScreenPreviewSurface(screen) }
