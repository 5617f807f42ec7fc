/*
 * Binds one shared StreamingManager, so all consumers observe the same channel state.
 */
package com.sky.sport.group.streaming.di

import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.group.streaming.domain.StreamingManagerImpl
import org.koin.dsl.module

internal val streamingManagerDependencies = module {
    single<StreamingManager> {
        StreamingManagerImpl()
    }
}
