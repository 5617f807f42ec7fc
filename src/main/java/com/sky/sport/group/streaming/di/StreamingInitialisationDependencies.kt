package com.sky.sport.group.streaming.di

import com.sky.sport.group.streaming.StreamingInitialisationManagerImpl
import com.sky.sport.interfaces.StreamingInitialisationManager
import org.koin.dsl.bind
import org.koin.dsl.module

internal val streamingInitialisationDependencies = module {

    // One instance serves both the implementation and the interface.
    single {
        // All arguments are resolved by type in constructor order, so reordering parameters needs
        // no change here.
        StreamingInitialisationManagerImpl(get(), get(), get(), get(), get())
    } bind StreamingInitialisationManager::class

}
