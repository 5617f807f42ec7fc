/*
 * Gives two shared Function1<Any, Unit> instances told apart by variant: one serves as a semantics
 * block and the other installs preview dependency modules into a KoinApplication.
 */
package com.sky.sport.notificationsui.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.sky.sport.notificationsui.di.snapshotPreviewNotificationsUiDependencies
import org.koin.core.KoinApplication

// 0: empty semantics block, 1: loads the preview Koin modules.
class SemanticsAndPreviewLambda(val variant: Int): Function1<Any, Unit> {
    /**
     * p1 must have the type its variant expects; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any){
        when(variant) {
            // Only casts the receiver; no semantics property is set.
            0 -> (p1 as SemanticsPropertyReceiver)
            else -> (p1 as KoinApplication).modules(snapshotPreviewNotificationsUiDependencies)
        }
    }

    companion object {
        val clearSemanticsContent = SemanticsAndPreviewLambda(0)
        val koinPreviewModules = SemanticsAndPreviewLambda(1)
    }
}
