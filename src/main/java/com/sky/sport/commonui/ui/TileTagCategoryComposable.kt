/*
 * Captures a tag and a modifier so that invoking the instance renders TileTagCategoryComponent
 * with them.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Decorator

class TileTagCategoryComposable(val tag: Decorator.Tag, private val modifier: Modifier) {
    @Composable
    operator fun invoke() {
        TileTagCategoryComponent(tag, modifier)
    }
}
