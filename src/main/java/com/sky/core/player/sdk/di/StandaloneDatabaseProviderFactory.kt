/*
 * Builds a new media3 StandaloneDatabaseProvider on each call, using the Android Context taken
 * from the container's untagged ContextWrapper; whether the result is reused depends on how it is
 * bound.
 */
package com.sky.core.player.sdk.di

import androidx.media3.database.StandaloneDatabaseProvider
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

object StandaloneDatabaseProviderFactory : (NoArgBindingDI<*>) -> StandaloneDatabaseProvider {
    override operator fun invoke(aware: NoArgBindingDI<*>): StandaloneDatabaseProvider {
        return StandaloneDatabaseProvider(
            aware.directDI.Instance(
                generic<ContextWrapper>(),
                null
            ).context
        )
    }
}
