/*
 * Gives previews a standalone Koin application. It is built from the given declaration, and its
 * Koin instance and root scope are exposed through composition locals. Koin lookups inside content
 * therefore resolve against it rather than a globally started Koin.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.koinApplication

@OptIn(KoinInternalApi::class)
@Composable
fun KoinPreviewProvider(
    appDeclaration: KoinAppDeclaration,
    withAndroidContext: Boolean = false,
    content: @Composable () -> Unit,
) {
    val koinApp = koinApplication(appDeclaration)
    // The preview's context is registered only when asked, for modules that need androidContext.
    if (withAndroidContext) {
        koinApp.androidContext(LocalContext.current)
    }

    CompositionLocalProvider(
        LocalKoinApplication provides koinApp.koin,
        LocalKoinScope provides koinApp.koin.scopeRegistry.rootScope,
        content = content,
    )
}
