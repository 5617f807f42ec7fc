package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionContentManagerArgs
import com.sky.core.player.sdk.sessionController.SessionContentManagerImpl
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Session content manager factory. Builds a [SessionContentManagerImpl]
 * from the given arguments and the injector tagged "CORE_INJECTOR".
 */
@Suppress("PreferSuspendOverLambda")
val SessionContentManagerFactory: BindingDI<*>.(SessionContentManagerArgs) -> SessionContentManagerImpl = { args ->
    SessionContentManagerImpl(
        configuration = args.configuration,
        sessionOptions = args.sessionOptions,
        sessionMetadata = args.sessionMetadata,
        onOvpError = args.onOvpError,
        coreInjector = instance<DIAware>("CORE_INJECTOR"),
    )
}
