/*
 * Supplies the "Transfer" tag through TileTagCategoryComponent with the SignificanceTransfer theme
 * and 2dp padding; TagSurfaceLambda shows it in a Surface for kind 0.
 */
package com.sky.sport.commonui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.common.domain.model.screen.TagThemes
import com.sky.sport.common.domain.model.screen.TagType

/**
 * Fixed "Transfer" significance tag; only a theme name is supplied.
 */
class TransferTagLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileTagCategoryComponent(
            tag = Decorator.Tag(
                text = "Transfer",
                theme = TagThemes(
                    name = TagThemeName.SignificanceTransfer
                ),
                type = TagType.Significance,
            ),
            modifier = Modifier.padding(2.dp)
        )
    }

    companion object {
        /**
         * The class has no fields, so this single instance can be shared by every caller,
         * including surfaceTransfer.
         */
        val instance = TransferTagLambda()
    }
}
