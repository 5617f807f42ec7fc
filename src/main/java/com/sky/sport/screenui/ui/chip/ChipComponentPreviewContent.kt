/*
 * Renders the football chip group for a design-time preview, backed by a real analytics tracker
 * built from the preview context and the fake auth provider. The tracker is created inside the
 * composable without remember, so each recomposition builds a new one.
 */
package com.sky.sport.screenui.ui.chip

import android.content.Context
import androidx.compose.runtime.Composable
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.impl.AdobeAnalyticsImpl
import com.sky.sport.screenui.ui.fakes.FakeAuthTokenProvider
import com.sky.sport.screenui.ui.previewproviders.ChipGroupParameterProvider
import com.sky.sport.version.AppVersion
import kotlinx.coroutines.Dispatchers

/**
 * Preview content for ChipComponentPreview
 */
internal class ChipComponentPreviewContent(
    private val context: Context,
    private val authProvider: FakeAuthTokenProvider,
) {
    @Composable
    operator fun invoke() {
        val analyticsTracker = AdobeAnalyticsTracker(
            context.getSharedPreferences("preview", Context.MODE_PRIVATE),
            "GB",
            AdobeAnalyticsImpl(context.applicationContext, true, ""),
            AppVersion("", 123),
            authProvider,
            Dispatchers.IO,
        )

        val chips = ChipGroupParameterProvider.chipFootball

        // The two text arguments are empty here, and booleanHandler only casts its argument to
        // Boolean, so selecting a chip changes nothing.
        ChipComponent(
            chips,
            "",
            "",
            ChipNoOpCallback.booleanHandler,
            analyticsTracker,
        )
    }
}
