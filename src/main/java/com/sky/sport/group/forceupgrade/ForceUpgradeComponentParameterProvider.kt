/*
 * Supplies Compose previews with one sample force-upgrade model, with a title, a body and a single
 * Update link action, so the screen can be rendered in tooling without real navigation data.
 */
package com.sky.sport.group.forceupgrade

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.navigation.AppNavigation

@StabilityInferred(parameters = 0)
class ForceUpgradeComponentParameterProvider :
    PreviewParameterProvider<AppNavigation.ForceUpgrade> {
    /**
     * The sequence holds exactly one value, so each preview that uses this provider renders once.
     */
    override val values: Sequence<AppNavigation.ForceUpgrade> =
        sequenceOf(
            AppNavigation.ForceUpgrade(
                title = AppNavigation.ForceUpgradeText("Update required", null),
                body = AppNavigation.ForceUpgradeText("Go to the Play Store to download the latest version", null),
                actions = listOf(
                    AppNavigation.Action.Link(
                        text = "Update",
                        url = "http://play.google.com/store/apps/details?id=com.google.android.apps.maps",
                    )
                ),
            )
        )
}
