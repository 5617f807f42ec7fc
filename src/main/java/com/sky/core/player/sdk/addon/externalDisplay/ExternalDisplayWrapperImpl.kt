/*
 * Builds an ExternalDisplayCheckImpl and its listener from objects supplied by DI, and runs start
 * and re-checks on the main-thread coroutine scope.
 */
package com.sky.core.player.sdk.addon.externalDisplay

import android.hardware.display.DisplayManager
import com.sky.core.player.sdk.common.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

class ExternalDisplayWrapperImpl(kodein: DI): ExternalDisplayWrapper {
    private val contextWrapper: ContextWrapper by kodein.instance()
    private val uiScope: CoroutineScope  by kodein.instance(tag = "MAIN_THREAD_COROUTINE_SCOPE")
    private val displayManager: DisplayManager by kodein.instance()

    /**
     * Stays null until the start coroutine runs, so a check requested earlier or after shutdown
     * does nothing.
     */
    internal var externalDisplayCheck: ExternalDisplayCheck? = null

    private var startJob: Job? = null

    internal fun createExternalDisplay() : ExternalDisplayCheck {
        val listener = ExternalDisplayListenerImpl(displayManager)
        return ExternalDisplayCheckImpl(contextWrapper, displayManager, listener)
    }

    /**
     * The launched Job is discarded so the function returns Unit.
     */
    override fun checkForExternalDisplay() = uiScope.launch { externalDisplayCheck?.checkForExternalDisplay() }.let { Unit }

    override fun shutdown() {
        // Cancelling first stops a start that has not run yet. onStop runs before tearDown so
        // display listening ends before references are dropped.
        startJob?.cancel()
        startJob = null
        externalDisplayCheck?.onStop()
        externalDisplayCheck?.tearDown()
        externalDisplayCheck = null
    }

    override fun start(callback: ExternalDisplayCallback) {
        startJob = uiScope.launch {
            externalDisplayCheck = createExternalDisplay().also {
                it.setup(callback)
                it.onStart()
            }
        }
    }
}
