/*
 * Creates an external display through the wrapper and stores it in the wrapper's
 * externalDisplayCheck field, replacing any earlier value.
 */
package com.sky.core.player.sdk.addon.externalDisplay

/**
 * Sets-up/starts External Display with [ExternalDisplayCallback]
 */
class ExternalDisplaySetupAction(
    private val wrapper: ExternalDisplayWrapperImpl,
    private val callback: ExternalDisplayCallback
) {

    operator fun invoke() {
        wrapper.externalDisplayCheck = wrapper.createExternalDisplay()
        wrapper.externalDisplayCheck?.apply {
            // The callback is attached before onStart runs, and a null display skips both calls.
            setup(callback)
            onStart()
        }
    }
}
