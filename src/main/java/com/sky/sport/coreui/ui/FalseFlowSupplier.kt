package com.sky.sport.coreui.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A supplier that returns a Flow of Boolean, always emitting false.
 *
 * @constructor Creates a new instance of FalseFlowSupplier.
 */
internal class FalseFlowSupplier : () -> Flow<Boolean> {
    /**
     * Supplies a Flow of Boolean that always emits false.
     *
     * @return A Flow of Boolean.
     */
    override fun invoke(): Flow<Boolean> = flowOf(false)

    /**
     * The class holds no state, so this single instance serves every caller.
     */
    companion object {
        internal val FALSE_FLOW = FalseFlowSupplier()
    }
}
