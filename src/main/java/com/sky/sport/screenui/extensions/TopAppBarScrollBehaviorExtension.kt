/*
 * Returns a Material 3 top app bar scroll behaviour to its unscrolled state by zeroing its content
 * offset, height offset and offset limit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.screenui.extensions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior

@OptIn(ExperimentalMaterial3Api::class)
fun TopAppBarScrollBehavior.resetState() {
    state.contentOffset = 0f
    state.heightOffset = 0f
    state.heightOffsetLimit = 0f
}
