/*
 * Renders ErrorScreen for the given error screen with a callback that does nothing.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens

@Composable
internal fun ErrorScreenPreviewContent(screen: PreferenceScreens.ErrorScreen) = ErrorScreen(screen, {})
