/*
 * Wraps a list of event tile logos in a class marked @Immutable, so Compose can treat the value as
 * stable.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Immutable
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.collections.immutable.ImmutableList

@Immutable
@Suppress("ktlint:standard:filename")
class ImmutableListTvLogoWrapper(
    val logos: ImmutableList<Component.EventTile.Logo>,
)
