/*
 * Provides Compose preview values for a preferences rail and also exposes the same values as a
 * ready-made list through the companion object.
 */
package com.sky.sport.jalvelia.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.peldalio.entity.EntityIconScreenLink
import com.sky.sport.common.domain.model.screen.Component
import kotlin.sequences.Sequence

/**
 * Rail preview data: two icon buttons, described as add and edit, followed by an empty placeholder.
 */
class PreferencesRailComponentPreviewProvider : PreviewParameterProvider<Component> {

    /**
     * Recomputed on every read; the explicit listOf<Component> type keeps the mixed button and
     * placeholder entries in one Sequence<Component>.
     */
    override val values: Sequence<Component>
        get() = listOf<Component>(
            Component.EntityIconButton(
                icon = "",
                contentDescription = "add",
                content = EntityIconScreenLink(url = ""),
                analytics = Analytics.EMPTY
            ),
            Component.EntityIconButton(
                icon = "",
                contentDescription = "edit",
                content = EntityIconScreenLink(url = ""),
                analytics = Analytics.EMPTY
            ),
            Component.EntityPlaceholder("")
        ).asSequence()

    companion object {
        // Built once, when the companion is first initialised, by creating a provider and
        // materialising its sequence, so callers get the three components as a List.
        val data = PreferencesRailComponentPreviewProvider().values.toList()
    }
}
