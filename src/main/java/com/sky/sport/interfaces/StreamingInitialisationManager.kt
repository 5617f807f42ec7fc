/*
 * Declares one start-up call for SPS, run within a coroutine scope the caller supplies.
 */
package com.sky.sport.interfaces

import kotlinx.coroutines.CoroutineScope

interface StreamingInitialisationManager {
    fun initialiseSPS(scope: CoroutineScope)
}
