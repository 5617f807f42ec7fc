package com.sky.sport.screenui.ui.tile

import androidx.compose.runtime.Immutable

import com.sky.sport.common.domain.model.screen.Decorator

import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps a list of decorators in a type that Compose treats as stable.
 */
@Immutable
class ImmutableListDecoratorWrapper(val items: ImmutableList<Decorator>)
