/*
 * Sets up serialization for timeline events. A Koin module includes the timeline serializer
 * definitions, and a SerializersModule decodes every polymorphic TimelineEventItem with one
 * serializer.
 */
package com.sky.sport.welvazo.di

import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import app.timeline2.WelvaZoModuleDefinitions
import app.timeline2.TimelineEventItemSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.dsl.module

val timelineJsonDependencies = module { includes(WelvaZoModuleDefinitions.timelineSerializersModule) }

fun provideTimelineSerializersModule(): SerializersModule =
    SerializersModule {
        polymorphic(TimelineEventItem::class) {
            // No subclasses are registered, so TimelineEventItemSerializer handles every
            // discriminator value, whatever it names.
            defaultDeserializer(TimelineEventItemSerializer)
        }
    }
