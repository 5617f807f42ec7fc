/*
 * Builds the SerializersModule that lets Json handle Compose Color and FontWeight, kotlinx
 * Instant, AuthConfig and Component.Link through project serializers. Koin holds it under the
 * screenUiSerializers qualifier.
 */
package com.sky.sport.screenui.di

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.sky.sport.common.domain.AuthConfig
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.Instant
import kotlinx.serialization.modules.SerializersModule
import com.sky.sport.serializer.data.AuthConfigSerializer
import com.sky.sport.serializer.data.ColorAsStringSerializer
import com.sky.sport.serializer.data.FontWeightAsStringSerializer
import com.sky.sport.serializer.data.InstantAsStringSerializer
import com.sky.sport.serializer.data.LinkSerializer
import com.sky.sport.di.screenUiSerializers
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Sets up the required SerializersModule for a Json instance.
 *
 * Used to tell Json how to handle types that are otherwise unknown for default serialisation.
 */
val screenUiJsonDependencies: Module = module {
    // Consumers must ask for the screenUiSerializers qualifier to get this module. Koin builds it
    // once and reuses it.
    single<SerializersModule>(screenUiSerializers) { provideScreenUiJsonDependencies() }
}

fun provideScreenUiJsonDependencies(): SerializersModule = SerializersModule {
    // Contextual serializers only apply to properties marked @Contextual, or to lookups made
    // through this module. Plain fields of these types are not affected by this registration.
    contextual(Color::class) { ColorAsStringSerializer }
    contextual(FontWeight::class) { FontWeightAsStringSerializer }
    contextual(Instant::class) { InstantAsStringSerializer }
    contextual(AuthConfig::class) { AuthConfigSerializer }
    contextual(Component.Link::class) { LinkSerializer }
}
