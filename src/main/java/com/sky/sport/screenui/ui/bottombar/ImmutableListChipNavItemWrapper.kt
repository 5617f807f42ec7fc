/*
 * Wraps chip items in an ImmutableList, annotated @Immutable so Compose treats instances as
 * stable.
 */
package com.sky.sport.screenui.ui.bottombar

import androidx.compose.runtime.Immutable
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import kotlinx.collections.immutable.ImmutableList

@Immutable
class ImmutableListChipNavItemWrapper(
    val chips: ImmutableList<ChipNavItem>
)
