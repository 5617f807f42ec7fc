/*
 * Builds kotlinx.serialization polymorphic rules for Login and SignUp, each resolving its Dual and
 * Single subclasses by type discriminator, and a lazily created Koin module whose registration is
 * delegated to ConfigModule.
 */
package com.sky.sport.config.di

import app.config.di.ConfigModule
import app.config.di.LoginSerializerProvider
import app.config.di.SignUpSerializerProvider
import com.sky.sport.config.domain.Login
import com.sky.sport.config.domain.SignUp
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.core.module.Module
import org.koin.dsl.module

val configLoginJsonDependencies: Module = module(createdAtStart = false) {
    ConfigModule.registerLoginSerializers(this)
}

fun provideLoginSerializersModule(): SerializersModule {
    return SerializersModule {
        polymorphic(Login::class) {
            subclass(Login.Dual::class, Login.Dual.serializer())
            subclass(Login.Single::class, Login.Single.serializer())
            // A discriminator matching neither subclass, or a missing one (null becomes an empty
            // string), goes to LoginSerializerProvider, which picks the deserializer.
            defaultDeserializer { LoginSerializerProvider(it.orEmpty()) }
        }

        polymorphic(SignUp::class) {
            subclass(SignUp.Dual::class, SignUp.Dual.serializer())
            subclass(SignUp.Single::class, SignUp.Single.serializer())
            // SignUp uses the same fallback, through SignUpSerializerProvider.
            defaultDeserializer { SignUpSerializerProvider(it.orEmpty()) }
        }
    }
}
