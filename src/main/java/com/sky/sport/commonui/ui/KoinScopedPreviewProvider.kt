package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import org.koin.android.ext.koin.androidContext
import org.koin.compose.LocalKoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.compose.LocalKoinScope
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.koinApplication

/**
 * Builds a local Koin application with koinApplication rather than startKoin, so the preview never
 * touches the global Koin context.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun KoinScopedPreviewProvider(
        appDeclaration: KoinAppDeclaration, // Function to configure the Koin application
        scopeId: String, // The ID of the scope to create
        qualifier: Qualifier, // The qualifier for the scope,
        useAndroidContext: Boolean = true, // Whether to use Android context in the Koin application
        content: @Composable () -> Unit, // The composable content to display
) {
    koinApplication(appDeclaration).apply {
        // Registers a scope under scopeId for lookups by that id. The composition locals below
        // still hand content the root scope.
        koin.createScope(scopeId, qualifier)
        // androidContext reads LocalContext, so it has to run inside composition.
        if (useAndroidContext)
            androidContext(LocalContext.current)
        CompositionLocalProvider(
                LocalKoinApplication provides koin,
                LocalKoinScope provides koin.scopeRegistry.rootScope,
                content = content
        )
    }
}
