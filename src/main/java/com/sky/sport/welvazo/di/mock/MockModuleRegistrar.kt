package com.sky.sport.welvazo.di.mock

import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorService
import org.koin.core.module.Module

/**
 * Declaration of the mock stream selector module: the fixed-item mock service and the repository
 * that reads it, bound in one graph like the mock timeline's service and repository.
 */
internal object MockModuleRegistrar {
    val streamSelectorModule: Module.() -> Unit = {
        single<StreamSelectorService> { provideMockStreamSelectorService() }
        single<StreamSelectorRepository> { provideMockStreamSelectorRepository(streamSelectorService = get()) }
    }
}
