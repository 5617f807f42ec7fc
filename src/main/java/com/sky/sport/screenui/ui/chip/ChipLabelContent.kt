/*
 * Shows the chip's visible text in the theme's medium-weight body3 style. Screen readers and tests
 * get separate identifiers: the spoken description is chipLabel, while tests find the node by the
 * displayed text.
 */
package com.sky.sport.screenui.ui.chip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import com.sky.sport.common.domain.model.navigation.ChipNavItem
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Renders the chip label text.
 */
internal class ChipLabelContent(
    private val item: ChipNavItem,
    private val chipLabel: String,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = item.text,
            fontWeight = FontWeight.Medium,
            style = SkyTheme.typography.body3,
            modifier = Modifier
                .semantics {
                    // Exposes the test tag below as a resource id, so tests that query by resource
                    // id can find the node.
                    testTagsAsResourceId = true
                    // Replaces the spoken description with chipLabel rather than the visible text.
                    this.contentDescription = chipLabel
                }
                .testTag(item.text),
        )
    }
}
