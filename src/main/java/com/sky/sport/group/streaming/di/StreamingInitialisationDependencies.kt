package com.sky.sport.group.streaming.di

import org.koin.dsl.module

internal val streamingInitialisationDependencies = module {

    single<StreamingInitialisationRepository> {
        // Both arguments are resolved by type in constructor order, so reordering parameters needs
        // no change here.
        StreamingInitialisationRepositoryImpl(get(), get())
    }

}
