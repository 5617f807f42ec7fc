package com.sky.sport.screenui.di

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.sky.sport.common.domain.AuthConfig
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.Instant
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Sets up the required SerializersModule for a Json instance.
 *
 * Used to tell Json how to handle types that are otherwise unknown for default serialisation.
 */
val screenUiJsonDependencies: Module = module {
    single<SerializersModule> { provideScreenUiJsonDependencies() }
}

fun provideScreenUiJsonDependencies(): SerializersModule = SerializersModuleBuilder().apply {
    // Registering one class twice with a different serializer throws while building.
    contextual(Color::class) { colorSerializer }
    contextual(FontWeight::class) { fontWeightSerializer }
    contextual(Instant::class) { instantSerializer }
    contextual(AuthConfig::class) { authConfigSerializer }
    contextual(Component.Link::class) { componentLinkSerializer }
}.build()
