/*
 * Renders a fixed "Live" significance tag with the SignificanceLivePlay theme and 2dp padding as a
 * zero-argument composable lambda, so it can be passed directly as content.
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

class LivePlayTagLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileTagCategoryComponent(
            tag = Decorator.Tag(
                text = "Live",
                theme = TagThemes(
                    name = TagThemeName.SignificanceLivePlay
                ),
                type = TagType.Significance,
            ),
            modifier = Modifier.padding(2.dp)
        )
    }

    companion object {
        /**
         * The class has no fields, so this one instance serves every caller; TagSurfaceLambda uses
         * it for any kind other than 0 or 1.
         */
        val instance = LivePlayTagLambda()
    }
}
