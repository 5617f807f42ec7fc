/*
 * Registers the mockTimeDependencies module on a Koin application when invoked, and shares one
 * instance for all callers.
 */
package com.sky.sport.eventsui.ui.formula1

import com.sky.sport.common.di.mockTimeDependencies
import org.koin.core.KoinApplication

@Suppress("ktlint:standard:filename", "PackageName")
class KoinPreviewModulesLambda : (KoinApplication) -> Unit {
    override fun invoke(application: KoinApplication) {
        application.modules(mockTimeDependencies)
    }

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        val INSTANCE = KoinPreviewModulesLambda()
    }
}
