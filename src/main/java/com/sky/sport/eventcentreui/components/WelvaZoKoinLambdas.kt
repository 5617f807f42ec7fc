/*
 * Builds Koin setups that wire mock and fake implementations, such as MockVideoLauncher and
 * FakeCrashReporter, and keeps shared lambdas that ignore their arguments. Each KoinAppDeclaration
 * is a block for a Koin start call that loads mock dependency modules plus an inline module of
 * singletons. Every singleton made with new takes its constructor arguments from the same Koin
 * graph, so the listed modules must supply them. streamingModule and videoModule hold similar
 * definitions as standalone modules.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import coil.ImageLoader
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.commonui.di.mocks.mockConnectivityDependencies
import com.sky.sport.di.adobeEnabled
import com.sky.sport.welvazo.di.mockWelvaZoDependencies
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManager
import com.sky.sport.welvazo.domain.WelvaZoScreenStateManagerImpl
import com.sky.sport.eventcentreui.di.mockTimelineUiDependencies
import com.sky.sport.group.streaming.StreamingParams
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.group.streaming.domain.StreamingManagerImpl
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.group.video.mock.MockVideoLauncher
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.interfaces.crashreporter.CrashReporter
import org.koin.core.module.dsl.new
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module

internal object WelvaZoKoinLambdas {

    val firstNoOpAnalyticsConsumer: (Analytics) -> Unit = {}

    // -- Streaming Module ----------------------------------------------------

    val streamingModule = module {
        // Binds false under the adobeEnabled qualifier, so any lookup of that qualified Boolean
        // sees Adobe disabled.
        single(adobeEnabled) { false }
        // Koin's new calls the StreamingParams constructor and resolves each parameter with get;
        // single builds one shared instance on first request.
        single { new(::StreamingParams) }
    }

    // -- Preview Module ------------------------------------------------------

    val welvaZoPreviewDeclaration: KoinAppDeclaration = {
        modules(
            mockWelvaZoDependencies,
            mockConnectivityDependencies,
            module {
                single(adobeEnabled) { false }
                // Registered under the concrete StreamingManagerImpl type, not under
                // StreamingManager.
                single { new(::StreamingManagerImpl) }
                // The explicit type binds FakeCrashReporter to the CrashReporter interface, so
                // lookups by that interface get the fake.
                single<CrashReporter> { new(::FakeCrashReporter) }
                single { new(::StreamingParams) }
            },
        )
    }

    // -- Semantics -----------------------------------------------------------

    val headingSemantics: SemanticsPropertyReceiver.() -> Unit = { heading() }

    /**
     * Accepts a callback and never invokes it.
     */
    val firstIgnoredCallback: (() -> Unit) -> Unit = {}

    val secondNoOpAnalyticsConsumer: (Analytics) -> Unit = {}

    // -- Video Module --------------------------------------------------------

    val videoModule = module {
        single { new(::MockVideoLauncher) }
        single { new(::ImageLoader) }
        single { new(::WelvaZoScreenStateManagerImpl) }
    }

    /**
     * Discards the Boolean it receives.
     */
    val ignoredBooleanChange: (Boolean) -> Unit = {}

    // Blocks passed to clearAndSetSemantics, leaving no semantics on the node
    val firstClearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}
    val secondClearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}
    val thirdClearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}
    val fourthClearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}
    val fifthClearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}
    val sixthClearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}

    val secondIgnoredCallback: (() -> Unit) -> Unit = {}

    val thirdNoOpAnalyticsConsumer: (Analytics) -> Unit = {}

    // -- Timeline Preview Module ---------------------------------------------

    val timelinePreviewDeclaration: KoinAppDeclaration = {
        modules(
            mockWelvaZoDependencies,
            mockTimelineUiDependencies,
            mockConnectivityDependencies,
            module {
                // Same three singletons as videoModule, registered inline alongside the timeline
                // mock modules.
                single { new(::MockVideoLauncher) }
                single { new(::ImageLoader) }
                single { new(::WelvaZoScreenStateManagerImpl) }
            },
        )
    }

    val fourthNoOpAnalyticsConsumer: (Analytics) -> Unit = {}
}
