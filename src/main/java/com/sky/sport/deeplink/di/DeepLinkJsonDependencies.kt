/*
 * Supplies, under the deepLinkSerializers qualifier, a kotlinx.serialization module for
 * polymorphic DeepLinkTypeDto values.
 */
package com.sky.sport.deeplink.di

import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import com.sky.sport.di.deepLinkSerializers
import org.koin.dsl.module

val deepLinkJsonDependencies = module {
    single(deepLinkSerializers) { provideDeepLinkSerializersModule() }
}

fun provideDeepLinkSerializersModule(): SerializersModule =
    SerializersModule {
        // Only these three subclasses can be decoded or encoded as a DeepLinkTypeDto, and an
        // unregistered subtype fails at runtime.
        polymorphic(DeepLinkTypeDto::class) {
            subclass(DeepLinkTypeDto.StreamDto::class)
            subclass(DeepLinkTypeDto.ArticleNotificationContentDto::class)
            subclass(DeepLinkTypeDto.DeepLinkId::class)
        }
    }
