/*
 * Sets up serialization for stream selector items. A Koin module includes the serializer
 * definitions, and a SerializersModule sends polymorphic StreamSelectorItem decoding to
 * StreamSelectorItemSerializerProvider.
 */
package com.sky.sport.welvazo.di

import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import app.timeline2.WelvaZoModuleDefinitions
import app.timeline2.StreamSelectorItemSerializerProvider
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.dsl.module

val streamSelectorJsonDependencies = module { includes(WelvaZoModuleDefinitions.streamSelectorSerializersModule) }

fun provideStreamSelectorJsonDependencies(): SerializersModule =
    SerializersModule {
        polymorphic(StreamSelectorItem::class) {
            // With no subclasses registered, this runs for every discriminator; a missing one
            // arrives as null and is passed on as an empty string.
            defaultDeserializer { StreamSelectorItemSerializerProvider.instance(it.orEmpty()) }
        }
    }
