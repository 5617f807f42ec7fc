package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.checkMainThreadOrRaiseException

/**
 * Checks that we are running on the main thread
 * and raises an exception if not
 * */
internal object CheckMainThreadFunction : () -> Unit {

    /**
     * It holds no state, so this single shared instance serves every caller.
     */
    override fun invoke() = checkMainThreadOrRaiseException()
}
