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
 * Fixed "Live" significance tag with only a dark theme supplied.
 */
class LiveTagLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileTagCategoryComponent(
            tagDecorator = Decorator.Tag(
                text = "Live",
                tagThemes = TagThemes(
                    dark = TagThemeName.SignificanceLive
                ),
                tagType = TagType.Significance,
            ),
            modifier = Modifier.padding(2.dp)
        )
    }

    companion object {
        /**
         * Reusing one instance hands the same lambda object to every caller.
         */
        val instance = LiveTagLambda()
    }
}
