/*
 * Gets or creates the global Koin scope for the given id and qualifier, then renders content. When
 * the scope leaves composition, it closes the scope and then runs onDisposed.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

@Composable
fun KoinScoped(
    scopeId: String,
    qualifier: Qualifier,
    onDisposed: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val scope: Scope = KoinJavaComponent.getKoin().getOrCreateScope(scopeId, qualifier)
    // Keying on scope re-runs the effect if a different scope is returned.
    DisposableEffect(scope) {
        onDispose {
            scope.close()
            onDisposed?.invoke()
        }
    }
    content()
}
