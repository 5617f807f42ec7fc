/*
 * Holds one top app bar action: its icon, click handler, optional test tag and content
 * description.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.vector.ImageVector

@Stable
data class TopAppBarAction(
    val image: ImageVector,
    val onClick: () -> Unit,
    val testTag: String? = null,
    val contentDescription: String = "",
)
