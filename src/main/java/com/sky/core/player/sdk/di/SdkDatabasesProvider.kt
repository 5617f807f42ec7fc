/*
 * Kodein provider lambda that builds a new SdkDatabasesImpl from the Android context held by the
 * bound ContextWrapper.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.db.SdkDatabasesImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal val SdkDatabasesProvider: (NoArgBindingDI<*>) -> SdkDatabasesImpl = {
    val contextWrapper = it.directDI.instance<ContextWrapper>()
    SdkDatabasesImpl(contextWrapper.context)
}
