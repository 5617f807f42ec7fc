/*
 * Marks a live event tile wrapper @Immutable, so Compose treats it as stable.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Immutable
import com.sky.sport.common.domain.model.screen.Component

@Immutable
class ImmutableLetItemWrapper(public val tile: Component.LiveEventTile)
